/*
 * setMainActivity stores the activity and takes off Urban Airship with its application. onResume
 * then reports the stored activity as started to Urban Airship analytics, so it relies on
 * setMainActivity having run first.
 */
package com.bralevo.uairship;

import android.app.Activity;

import com.bralevo.PokerLog;
import com.urbanairship.UAirship;

/**
 * Static wrapper over Urban Airship: takes off with the main activity's application.
 */
public class UAirshipHelper {

	private final static String TAG = "UAirshipHelper";

	private static Activity activity_ = null;

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "UAirshipHelper.setMainActivity()");
		try {
			// Stored before takeOff, so the activity is kept even if takeOff throws.
			activity_ = activity;
			UAirship.takeOff(activity_.getApplication());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onResume() {
		PokerLog.i(TAG, "UAirshipHelper.onResume()");
		try {
			UAirship.shared().getAnalytics().activityStarted(activity_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
