// Stand-in for the Chartboost ad service: keeps whether a more-apps page is showing.
package com.chartboost.sdk;

import android.util.Log;

public class Chartboost {
	private static boolean showing;

	public static void showMoreApps(String location) {
		Log.i("Chartboost", "showMoreApps " + location);
		showing = true;
	}

	public static boolean onBackPressed() {
		boolean closed = showing;
		showing = false;
		return closed;
	}
}
