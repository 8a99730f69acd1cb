/*
 * Its calls only write their arguments to the log under tag Facebook; no events reach Facebook's
 * servers.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.GraphRequest;

/**
 * Stand-in for Facebook's app events logger (its servers are out of reach): each call is logged.
 */
public class AppEventsLogger {

	private static final String TAG = "Facebook";

	public static void activateApp(Context context, String appId) {
		Log.i(TAG, "activateApp(" + appId + ")");
	}

	public static AppEventsLogger newLogger(Context context, String appId) {
		Log.i(TAG, "newLogger(" + appId + ")");
		return new AppEventsLogger();
	}

	public void logEvent(String eventName) {
		Log.i(TAG, "logEvent(" + eventName + ")");
	}

	public void logEvent(String eventName, double valueToSum, Bundle parameters) {
		Log.i(TAG, "logEvent(" + eventName + ", " + valueToSum + ", " + parameters + ")");
	}

	public static void setUserID(String userId) {
		Log.i(TAG, "setUserID(" + userId + ")");
	}

	public static void clearUserID() {
		Log.i(TAG, "clearUserID()");
	}

	public static void updateUserProperties(Bundle properties, GraphRequest.Callback callback) {
		Log.i(TAG, "updateUserProperties(" + properties + ")");
	}
}
