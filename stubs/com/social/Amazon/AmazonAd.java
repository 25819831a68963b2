// Stand-in for the Amazon ad service: logs what it is asked.
package com.social.Amazon;

import android.util.Log;

public class AmazonAd {
	public static void destroy() {
		Log.i("AmazonAd", "destroy");
	}
}
