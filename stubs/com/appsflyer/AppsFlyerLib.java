/*
 * Its tracking calls only log their arguments under tag AppsFlyer; nothing is sent.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for AppsFlyer's SDK (its servers are out of reach): each call is logged.
 */
public class AppsFlyerLib {

	private static final String TAG = "AppsFlyer";
	private static final AppsFlyerLib instance = new AppsFlyerLib();

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	public void startTracking(Application application, String devKey) {
		Log.i(TAG, "startTracking(" + devKey + ")");
	}

	public void setCustomerUserId(String id) {
		Log.i(TAG, "setCustomerUserId(" + id + ")");
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.i(TAG, "trackEvent(" + eventName + ", " + new TreeMap<>(eventValues) + ")");
	}
}
