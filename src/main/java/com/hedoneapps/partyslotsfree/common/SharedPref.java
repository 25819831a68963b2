/*
 * Reads and writes integers in the app's default shared preferences through one static handle.
 */
package com.hedoneapps.partyslotsfree.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2d.nodes.CCDirector;

public class SharedPref {
	private static SharedPreferences prefs;

	/**
	 * Call once the director's view belongs to the activity; until then prefs is null and no read
	 * or write works.
	 */
	public static void initialize() {
		prefs = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity());
	}

	public static int getIntValue(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public static void putValue(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}
}
