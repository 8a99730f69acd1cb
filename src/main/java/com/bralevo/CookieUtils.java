/*
 * Keeps the activity handed to setMainActivity in a static field; each call replaces the one
 * before.
 */
package com.bralevo;

import android.app.Activity;

import com.bralevo.PokerLog;

public class CookieUtils {

	private final static String TAG = "CookieUtils";
	private static Activity activity_ = null;

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "CookieUtils.setMainActivity()");
		activity_ = activity;
	}
}
