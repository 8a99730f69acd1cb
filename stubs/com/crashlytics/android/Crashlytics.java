package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics kit (its servers are out of reach): each call is logged.
 */
public class Crashlytics {

	private static final String TAG = "Crashlytics";

	public static void setString(String key, String value) {
		Log.i(TAG, "setString(" + key + ", " + value + ")");
	}

	public static void setFloat(String key, float value) {
		Log.i(TAG, "setFloat(" + key + ", " + value + ")");
	}

	public static void setInt(String key, int value) {
		Log.i(TAG, "setInt(" + key + ", " + value + ")");
	}

	public static void setUserName(String name) {
		Log.i(TAG, "setUserName(" + name + ")");
	}
}
