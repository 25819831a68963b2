/*
 * Drives VegasSlotsActivity under Robolectric and checks what it leaves: scene labels, the log
 * lines the engine, sound and ad classes write, toasts and shared preferences. tap finds menu
 * items by label in the running scene and activates them, then idle runs main-looper work so
 * posted billing listeners fire. PaidStore sells and owns items for the purchase tests, and unpaid
 * puts back the refusing store after each test because store is static.
 */
package com.jalnoLor.pharaohslotsfree;

import static com.android.vending.billing.IInAppBillingService.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.vending.billing.IInAppBillingService;
import com.hedoneapps.partyslotsfree.common.Global;
import com.hedoneapps.partyslotsfree.common.SharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {
	/**
	 * Same prefix CoinsView puts before each SKU, so SKU + "coins1000" matches what a tap sends.
	 */
	static final String SKU = "com.jalnolor.pharaohslotsfree.";

	/** What it sells it owns until consumed; a token is its SKU. */
	static class PaidStore extends IInAppBillingService {
		final HashMap<String, String> owned = new HashMap<>();

		PaidStore own(String sku) {
			owned.put(sku, "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + sku + "\"}");
			return this;
		}

		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			// Starts from the base reply (OK, empty list) and appends what this store owns.
			Bundle bundle = super.getPurchases(apiVersion, packageName, type, continuationToken);
			bundle.getStringArrayList(INAPP_PURCHASE_DATA_LIST).addAll(owned.values());
			return bundle;
		}

		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			// Ownership begins at the buy intent, before any result, so bought can later build the
			// result data.
			own(sku);
			Bundle bundle = new Bundle();
			// The intent's target does not matter: the test feeds the result itself through
			// onActivityResult.
			bundle.putParcelable(BUY_INTENT, PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			return bundle;
		}

		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			return owned.remove(purchaseToken) != null ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
		}

		Intent bought(String sku) {
			// The extras a successful buy screen returns; for a SKU not owned the purchase data is
			// null.
			return new Intent().putExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK).putExtra(INAPP_PURCHASE_DATA, owned.get(sku));
		}
	}

	@After
	public void unpaid() {
		IInAppBillingService.store = new IInAppBillingService();
	}

	static ActivityController<VegasSlotsActivity> launch() {
		return Robolectric.buildActivity(VegasSlotsActivity.class).setup();
	}

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static List<String> labels(CCNode node) {
		List<String> labels = new ArrayList<>();
		// Depth-first, parent before children, so labels come out in the order nodes were added.
		if (node instanceof CCLabel)
			labels.add(((CCLabel) node).getString());
		for (CCNode child : node.getChildren())
			labels.addAll(labels(child));
		return labels;
	}

	static void tap(String text) {
		tap(CCDirector.sharedDirector().getRunningScene(), text);
		// Runs work the tap posted to the main looper, such as helper listeners.
		idle();
	}

	static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(CCNode node, String text) {
		// Matches any menu item whose subtree holds the label, and activates every match.
		if (node instanceof CCMenuItemFont && labels(node).contains(text))
			((CCMenuItemFont) node).activate();
		// Iterates a copy because an activated item may remove nodes, as Close does.
		for (CCNode child : new ArrayList<>(node.getChildren()))
			tap(child, text);
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void startShowsMainMenuMusicAndAds() {
		launch();
		assertEquals(asList("Buy Coins", "More Games"), labels(CCDirector.sharedDirector().getRunningScene()));
		assertEquals("playSound background loop=true", logs("SoundEngine").get(0));
		assertTrue(logs("AppLovin").contains("interstitial shown"));
		assertTrue(logs("ChartboostXBridge").get(0).startsWith("install"));
		assertEquals(0, SharedPref.getIntValue("coins", 0));

		// Relaunch with ads removed after clearing logs: only the SDK initialization is logged,
		// with no interstitial.
		prefs().edit().putBoolean("isAdRemoved", true).commit();
		ShadowLog.reset();
		launch();
		assertEquals(asList("initializeSdk"), logs("AppLovin"));
	}

	@Test
	public void coinsScreenShowsBalanceAndProductsUntilClosed() {
		VegasSlotsActivity activity = launch().get();
		tap("Buy Coins");
		// Balance label first, then Close, then the products in PRODUCTS order, as CoinsView adds
		// them.
		assertEquals(asList("Coins: 0", "Close", "1000 Coins", "3200 Coins", "8000 Coins", "20000 Coins", "80000 Coins", "200000 Coins", "Remove Ads"),
				labels(activity.buyCoinLayer));
		tap("Close");
		assertEquals(asList("Buy Coins", "More Games"), labels(CCDirector.sharedDirector().getRunningScene()));
	}

	@Test
	public void backClosesMoreGamesBeforeTheActivity() {
		VegasSlotsActivity activity = launch().get();
		tap("More Games");
		// The first back press closes the more-apps page that More Games opened; only the second
		// finishes the activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecyclePausesResumesAndStops() {
		ActivityController<VegasSlotsActivity> controller = launch();
		ShadowLog.reset();
		controller.pause().resume();
		assertEquals(asList("pauseSound", "resumeSound"), logs("SoundEngine"));
		assertEquals(asList("onPause", "onResume"), logs("CCDirector"));
		controller.pause().stop().destroy();
		assertTrue(logs("SoundEngine").contains("realesAllSounds"));
		assertTrue(logs("ChartboostXBridge").contains("onDestroy"));
		assertEquals(asList("destroy"), logs("AmazonAd"));
	}

	@Test
	public void startRestoresOwnedPurchases() {
		// Launch with 1000 coins already owned: they are credited and a success toast shows.
		IInAppBillingService.store = new PaidStore().own(SKU + "coins1000");
		launch();
		assertEquals(1000, SharedPref.getIntValue("coins", 0));
		assertEquals("1000 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
		// A fresh store owning only removeads; launching again turns on isAdRemoved.
		IInAppBillingService.store = new PaidStore().own(SKU + "removeads");
		launch();
		assertTrue(prefs().getBoolean("isAdRemoved", false));
	}

	@Test
	public void buyingFromTheCoinsScreen() {
		VegasSlotsActivity activity = launch().get();
		tap("Buy Coins");
		// The default store refuses the buy intent, so the purchase fails with an error toast and
		// no coins.
		tap("3200 Coins");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
		assertEquals(0, SharedPref.getIntValue("coins", 0));

		PaidStore store = new PaidStore();
		IInAppBillingService.store = store;
		tap("3200 Coins");
		// The 3200 flow is still open, so this second buy is refused with a retry toast.
		tap("8000 Coins");
		assertEquals("Please retry in a few seconds.", ShadowToast.getTextOfLatestToast());
		// Request code 1 is not the flow's, so the helper ignores it and the flow stays open.
		assertFalse(activity.mHelper.handleActivityResult(1, Activity.RESULT_OK, store.bought(SKU + "coins3200")));
		// The matching result delivers the 3200 purchase; after idle the listeners have run and
		// the coins are credited.
		activity.onActivityResult(10001, Activity.RESULT_OK, store.bought(SKU + "coins3200"));
		idle();
		assertEquals(3200, SharedPref.getIntValue("coins", 0));
		assertTrue(Global.isPurchasedCOIN_3200);

		tap("Remove Ads");
		activity.onActivityResult(10001, Activity.RESULT_OK, store.bought(SKU + "removeads"));
		idle();
		assertTrue(prefs().getBoolean("isAdRemoved", false));
	}
}
