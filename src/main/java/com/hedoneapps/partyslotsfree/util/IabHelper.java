/*
 * Runs in-app billing against the static store: setup, listing owned items, buying and consuming.
 * Each call talks to the store synchronously on the caller's thread and only defers its listener;
 * flagStartAsync admits one operation at a time, only after a successful setup. A purchase spans
 * two calls: launchPurchaseFlow opens the buy screen and keeps its request code and listener, and
 * handleActivityResult parses the reply and ends the operation.
 */
package com.hedoneapps.partyslotsfree.util;

import static com.android.vending.billing.IInAppBillingService.*;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

import org.json.JSONException;

/** In-app billing, version 3: every listener is posted to the main thread. */
public class IabHelper {
	/**
	 * The helper's own codes are negative, so isFailure always holds for them.
	 */
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	private static final String ITEM_TYPE_INAPP = "inapp";
	private final String mPackageName;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mDebugLog, mSetupDone;
	/**
	 * Null when idle; since only post clears it, a purchase whose screen is open keeps it set
	 * until its result is handled.
	 */
	private String mAsyncOperation;
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
	public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }
	public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

	public IabHelper(Context ctx, String base64PublicKey) {
		mPackageName = ctx.getPackageName();
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// An unsupported reply throws nothing: it leaves mSetupDone false, so every later
		// operation is refused in flagStartAsync.
		int response = store.isBillingSupported(3, mPackageName, ITEM_TYPE_INAPP);
		mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
		IabResult result = new IabResult(response, mSetupDone ? "Setup successful." : "Billing v3 not supported.");
		post(() -> listener.onIabSetupFinished(result));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
		flagStartAsync("refresh inventory");
		Bundle owned = store.getPurchases(3, mPackageName, ITEM_TYPE_INAPP, null);
		int response = owned.getInt(RESPONSE_CODE);
		Inventory inv = new Inventory();
		// A malformed entry sets BAD_RESPONSE but keeps entries parsed before it; a repeated SKU
		// keeps its last entry; a non-OK reply gives an empty inventory.
		try {
			if (response == BILLING_RESPONSE_RESULT_OK)
				for (String json : owned.getStringArrayList(INAPP_PURCHASE_DATA_LIST)) {
					Purchase purchase = new Purchase(json);
					inv.mPurchaseMap.put(purchase.getSku(), purchase);
				}
		} catch (JSONException e) {
			response = IABHELPER_BAD_RESPONSE;
		}
		IabResult result = new IabResult(response, "Inventory refresh");
		post(() -> listener.onQueryInventoryFinished(result, inv));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		flagStartAsync("launchPurchaseFlow");
		logDebug("Constructing buy intent for " + sku);
		Bundle buyIntentBundle = store.getBuyIntent(3, mPackageName, sku, ITEM_TYPE_INAPP, extraData);
		int response = buyIntentBundle.getInt(RESPONSE_CODE);
		// Posting the refusal also clears the busy mark, so a retry can start once it has run.
		if (response != BILLING_RESPONSE_RESULT_OK) {
			post(() -> listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null));
			return;
		}
		// Stored before the screen opens so the later result can be matched and routed.
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		PendingIntent pendingIntent = buyIntentBundle.getParcelable(BUY_INTENT);
		try {
			// Opening the screen does not end the operation; it stays in progress until
			// handleActivityResult posts.
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (SendIntentException e) {
			post(() -> listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null));
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode)
			return false;
		// Any result code but RESULT_OK, such as backing out of the screen, is reported as a
		// cancel with no purchase.
		int response = IABHELPER_USER_CANCELLED;
		Purchase purchase = null;
		if (resultCode == Activity.RESULT_OK)
			try {
				// A reply without RESPONSE_CODE counts as OK.
				response = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
				if (response == BILLING_RESPONSE_RESULT_OK)
					purchase = new Purchase(data.getStringExtra(INAPP_PURCHASE_DATA));
			} catch (JSONException | NullPointerException e) { // no or bad purchase data
				response = IABHELPER_BAD_RESPONSE;
			}
		IabResult result = new IabResult(response, "Purchase");
		Purchase bought = purchase;
		post(() -> mPurchaseListener.onIabPurchaseFinished(result, bought));
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		flagStartAsync("consume");
		logDebug("Consuming " + purchase.getSku());
		// The store gets the purchase token, not the SKU, and whatever code it returns becomes the
		// result.
		IabResult result = new IabResult(store.consumePurchase(3, mPackageName, purchase.getToken()), "Consume of " + purchase.getSku());
		post(() -> listener.onConsumeFinished(purchase, result));
	}

	/**
	 * Refuses rather than queues: e.g. a second buy before the first result throws
	 * IllegalStateException naming both operations.
	 */
	private void flagStartAsync(String operation) {
		if (!mSetupDone)
			throw new IllegalStateException("IAB helper is not set up: " + operation);
		if (mAsyncOperation != null)
			throw new IllegalStateException(mAsyncOperation + " is in progress: " + operation);
		mAsyncOperation = operation;
	}

	/** Ends the operation under way and reports its result later, on the main thread. */
	private void post(Runnable report) {
		// The mark is cleared before the listener runs, so a listener may start the next
		// operation, such as consuming what was just bought.
		mHandler.post(() -> {
			mAsyncOperation = null;
			report.run();
		});
	}

	private void logDebug(String msg) {
		if (mDebugLog)
			Log.d("IabHelper", msg);
	}
}
