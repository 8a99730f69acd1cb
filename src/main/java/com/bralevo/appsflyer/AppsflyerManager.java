/*
 * Forwards tracking calls to the AppsFlyer singleton. setMainActivity must run before initialize
 * and trackEvent, because both read activity_. Any exception, including the NullPointerException
 * of a missing activity, is printed and swallowed.
 */
package com.bralevo.appsflyer;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;
import com.bralevo.PokerLog;

import java.util.Map;

/**
 * Static wrapper over AppsFlyer tracking for the main activity.
 */
public class AppsflyerManager {

	private final static String TAG = "AppsflyerManager";

	private static Activity activity_ = null;

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "AppsflyerManager.setMainActivity()");
		activity_ = activity;
	}

	public static void initialize(String devKey) {
		PokerLog.i(TAG, "AppsflyerManager.initialize()");
		try {
			// Tracking starts on the application of the stored activity, not on the activity
			// itself.
			AppsFlyerLib.getInstance().startTracking(activity_.getApplication(), devKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setCustomerUserId(String userId) {
		PokerLog.i(TAG, "AppsflyerManager.setCustomerUserId() " + userId);
		try {
			AppsFlyerLib.getInstance().setCustomerUserId(userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackEvent(String eventName, Map<String, Object> eventValue) {
		PokerLog.i(TAG, "AppsflyerManager.trackEvent() " + eventName);
		try {
			// The stored activity is the context for every event; eventValue is passed through as
			// given.
			AppsFlyerLib.getInstance().trackEvent(activity_, eventName, eventValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
