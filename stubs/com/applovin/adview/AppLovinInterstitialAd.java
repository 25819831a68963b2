// Stand-in for the AppLovin ad service's interstitial: logs that one was shown.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
	public static void show(Activity activity) {
		Log.i("AppLovin", "interstitial shown");
	}
}
