/*
 * Keeps the activity handed to setMainActivity in a static field; each call replaces the one
 * before.
 */
package com.bralevo.platform;

import android.app.Activity;

import com.bralevo.PokerLog;

public class LogHelper {

	private final static String TAG = "LogHelper";
	private static Activity activity_ = null;

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "LogHelper.setMainActivity()");
		activity_ = activity;
	}
}
