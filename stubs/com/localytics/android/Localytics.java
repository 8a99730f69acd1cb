/*
 * Each method here only logs its arguments under tag Localytics, so no session or event data is
 * stored or sent.
 */
package com.localytics.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Localytics' SDK (its servers are out of reach): each call is logged.
 */
public class Localytics {

	private static final String TAG = "Localytics";

	/**
	 * Only APPLICATION exists here; the SDK also has ORGANIZATION.
	 */
	public enum ProfileScope { APPLICATION }

	public static void setLoggingEnabled(boolean enabled) {
		Log.i(TAG, "setLoggingEnabled(" + enabled + ")");
	}

	public static void integrate(Context context, String appKey) {
		Log.i(TAG, "integrate(" + appKey + ")");
	}

	public static void setOption(String key, Object value) {
		Log.i(TAG, "setOption(" + key + ", " + value + ")");
	}

	public static void setCustomDimension(int index, String value) {
		Log.i(TAG, "setCustomDimension(" + index + ", " + value + ")");
	}

	public static void onActivityResume(Activity activity) {
		Log.i(TAG, "onActivityResume(" + activity.getClass().getSimpleName() + ")");
	}

	public static void onActivityPause(Activity activity) {
		Log.i(TAG, "onActivityPause(" + activity.getClass().getSimpleName() + ")");
	}

	public static void tagEvent(String event) {
		Log.i(TAG, "tagEvent(" + event + ")");
	}

	public static void tagEvent(String event, Map<String, String> attributes) {
		Log.i(TAG, "tagEvent(" + event + ", " + attributes + ")");
	}

	public static void tagScreen(String screen) {
		Log.i(TAG, "tagScreen(" + screen + ")");
	}

	public static void tagCustomerLoggedIn(Customer customer, String method, Map<String, String> attributes) {
		Log.i(TAG, "tagCustomerLoggedIn(" + customer + ", " + method + ", " + attributes + ")");
	}

	public static void tagCustomerLoggedOut(Map<String, String> attributes) {
		Log.i(TAG, "tagCustomerLoggedOut(" + attributes + ")");
	}

	public static void upload() {
		Log.i(TAG, "upload()");
	}

	public static void setProfileAttribute(String key, String value, ProfileScope scope) {
		Log.i(TAG, "setProfileAttribute(" + key + ", " + value + ", " + scope + ")");
	}

	public static void setCustomerId(String customerId) {
		Log.i(TAG, "setCustomerId(" + customerId + ")");
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		Log.i(TAG, "onNewIntent(" + intent.getData() + ")");
	}
}
