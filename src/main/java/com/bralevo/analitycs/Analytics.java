/*
 * Forwards the activity's lifecycle calls to the analytics helpers. Each call runs in its own try,
 * so an exception is printed instead of reaching PokerActivity.
 */
package com.bralevo.analitycs;

import android.app.Activity;
import android.content.Intent;

import com.bralevo.PokerLog;

/**
 * The one door that PokerActivity uses for the analytics helpers.
 */
public class Analytics {

	private final static String TAG = "Analytics";

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "Analytics.setMainActivity()");
		try {
			// One try covers all four helpers: if an earlier one throws, the helpers after it are
			// not handed the activity.
			AnswersHelper.setMainActivity(activity);
			FacebookHelper.setMainActivity(activity);
			HasoffersHelper.setMainActivity(activity);
			LocalyticsHelper.setMainActivity(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		PokerLog.i(TAG, "Analytics.onNewIntent()");
		try {
			LocalyticsHelper.onNewIntent(activity, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onResume(Activity activity) {
		PokerLog.i(TAG, "Analytics.onResume()");
		try {
			HasoffersHelper.onResume(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
