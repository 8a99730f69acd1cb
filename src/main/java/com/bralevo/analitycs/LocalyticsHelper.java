/*
 * Sends activity lifecycle, events, screens, login state and profile attributes to Localytics.
 * init integrates the SDK using the stored activity's application context and sets custom
 * dimensions 0 to 2 to "unknown". start and stop map to activity resume and pause. Later calls
 * overwrite those dimensions: setCustomerId writes the id to dimension 0, two specific profile
 * attributes fill 1 and 2, and logout resets all three. Each method catches and prints SDK
 * exceptions.
 */
package com.bralevo.analitycs;

import android.app.Activity;
import android.content.Intent;

import com.localytics.android.Customer;
import com.localytics.android.Localytics;
import com.bralevo.PokerLog;

import java.util.HashMap;
import java.util.Map;

public class LocalyticsHelper {

	private final static String TAG = "LocalyticsHelper";

	private static Activity activity_ = null;

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "setActivity()");
		activity_ = activity;
	}

	public static void init(String appkey) {
		PokerLog.i(TAG, "LocalyticsHelper.init() " + appkey);
		try {
			Localytics.setLoggingEnabled(true);
			// Needs setMainActivity first, since the application context is taken from the stored
			// activity.
			Localytics.integrate(activity_.getApplicationContext(), appkey);
			Localytics.setOption("session_timeout", 1800L);
			// Dimensions 0 to 2 start as "unknown", so events tagged before login or before the
			// matching profile attribute carry that value.
			Localytics.setCustomDimension(0, "unknown");
			Localytics.setCustomDimension(1, "unknown");
			Localytics.setCustomDimension(2, "unknown");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void start() {
		PokerLog.i(TAG, "LocalyticsHelper.start()");
		try {
			Localytics.onActivityResume(activity_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stop() {
		PokerLog.i(TAG, "LocalyticsHelper.stop()");
		try {
			Localytics.onActivityPause(activity_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackEvent(String aEvent) {
		PokerLog.i(TAG, "LocalyticsHelper.trackEvent() " + aEvent);
		try {
			Localytics.tagEvent(aEvent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackScreen(String aScreen) {
		PokerLog.i(TAG, "LocalyticsHelper.trackScreen() " + aScreen);
		try {
			Localytics.tagScreen(aScreen);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackEvent(String aEvent, Map<String, String> aParam) {
		PokerLog.i(TAG, "LocalyticsHelper.trackEventWithParam() " + aEvent);
		// aParam must not be null, because it is logged before the try block. The map goes to
		// tagEvent unchanged as the event attributes.
		PokerLog.i(TAG, "LocalyticsHelper.trackEventWithParam() " + aParam.toString());
		try {
			Localytics.tagEvent(aEvent, aParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void tagCustomerLoggedIn(String sUsername) {
		PokerLog.i(TAG, "LocalyticsHelper.tagCustomerLoggedIn() " + sUsername);
		try {
			Map<String, String> attributes = new HashMap<>();
			// Logs in with the username as customer id, the fixed method string "Native" and an
			// empty attribute map. upload then asks the SDK to send queued data now rather than
			// waiting.
			Localytics.tagCustomerLoggedIn(new Customer.Builder().setCustomerId(sUsername).build(), "Native", attributes);
			Localytics.upload();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void tagLoggedOut() {
		PokerLog.i(TAG, "LocalyticsHelper.tagLoggedOut() ");
		try {
			Map<String, String> attributes = new HashMap<>();
			Localytics.tagCustomerLoggedOut(attributes);
			Localytics.upload();
			// After logout the three dimensions go back to "unknown", so later events do not carry
			// the previous user's values.
			Localytics.setCustomDimension(0, "unknown");
			Localytics.setCustomDimension(1, "unknown");
			Localytics.setCustomDimension(2, "unknown");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setProfileAttribute(String sKey, String sValue) {
		PokerLog.i(TAG, "LocalyticsHelper.setProfileAttribute() " + sKey);
		try {
			Localytics.setProfileAttribute(sKey, sValue, Localytics.ProfileScope.APPLICATION);
			// Two keys are also mirrored into dimensions. For example, "Is positive balance on
			// last session" with "true" sets dimension 2 to "true", while any other key sets only
			// the profile attribute.
			if ("Is positive balance on first login".equals(sKey)) {
				setCustomDimension(1, sValue);
			} else if ("Is positive balance on last session".equals(sKey)) {
				setCustomDimension(2, sValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setCustomDimension(int iIndex, String sValue) {
		PokerLog.i(TAG, "LocalyticsHelper.setCustomDimension() " + iIndex);
		try {
			Localytics.setCustomDimension(iIndex, sValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setCustomerId(String sId) {
		PokerLog.i(TAG, "LocalyticsHelper.setCustomerId() " + sId);
		try {
			// Dimension 0 holds the customer id; init and tagLoggedOut reset this same slot to
			// "unknown".
			Localytics.setCustomDimension(0, sId);
			Localytics.setCustomerId(sId);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void onNewIntent(Activity activity, Intent intent) {
		PokerLog.i(TAG, "LocalyticsHelper.onNewIntent()");
		try {
			Localytics.onNewIntent(activity, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
