// Stand-in for the Play Store's in-app billing service, version 3: nothing can be paid, it owns nothing.
// The helper reaches it through store, which only a test may point at a paid store of its own.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class IInAppBillingService {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String BUY_INTENT = "BUY_INTENT";
	public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	/**
	 * The Play billing interface has no such field and is reached by binding to its service; tests
	 * reassign this one.
	 */
	public static IInAppBillingService store = new IInAppBillingService();

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return BILLING_RESPONSE_RESULT_OK;
	}

	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle owned = new Bundle();
		owned.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
		owned.putStringArrayList(INAPP_PURCHASE_DATA_LIST, new ArrayList<String>());
		return owned;
	}

	/**
	 * Always refuses and gives no BUY_INTENT, unlike the Play service.
	 */
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle refusal = new Bundle();
		refusal.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
		return refusal;
	}

	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
	}
}
