// Stand-in for the bridge to the Chartboost ad service: keeps what it is given, logs what it is asked.
package com.social.ChartboostX;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;

/**
 * install() logs the stored id, signature and activity name, so initChartboostXBridge must come
 * first; showMoreApps opens Chartboost's "Default" location.
 */
public class ChartboostXBridge {
	private static final String TAG = "ChartboostXBridge";
	private static Activity activity;
	private static String appId, appSignature;

	public static void initChartboostXBridge(Activity activity) {
		ChartboostXBridge.activity = activity;
	}

	public static void setAppId(String appId) {
		ChartboostXBridge.appId = appId;
	}

	public static void setAppSignature(String appSignature) {
		ChartboostXBridge.appSignature = appSignature;
	}

	public static void install() {
		Log.i(TAG, "install " + appId + " " + appSignature + " for " + activity.getLocalClassName());
	}

	public static void onStart() {
		Log.i(TAG, "onStart");
	}

	public static void cacheMoreApps() {
		Log.i(TAG, "cacheMoreApps");
	}

	public static void cacheInterstitial() {
		Log.i(TAG, "cacheInterstitial");
	}

	public static void onStop() {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public static void showMoreApps() {
		Chartboost.showMoreApps("Default");
	}
}
