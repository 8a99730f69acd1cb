/*
 * Forwards analytics calls to Crashlytics Answers: plain and parameterized custom events, screen
 * views sent as content-view events, and a user id recorded as the Crashlytics user name. Each
 * static method works on its own, logs its input through PokerLog first, and catches and prints
 * any exception the SDK raises so that no error reaches the caller.
 */
package com.bralevo.analitycs;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.bralevo.PokerLog;

import java.util.Map;

public class AnswersHelper {

	private final static String TAG = "AnswersHelper";
	private static Activity activity_ = null;

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "AnswersHelper.setActivity()");
		activity_ = activity;
	}

	public static void trackEvent(String aEvent) {
		PokerLog.i(TAG, "AnswersHelper.trackEvent() " + aEvent);
		try {
			Answers.getInstance().logCustom(new CustomEvent(aEvent));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackScreen(String aScreen) {
		PokerLog.i(TAG, "AnswersHelper.trackScreen() " + aScreen);
		try {
			Answers.getInstance().logContentView(new ContentViewEvent().putContentName(aScreen));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies every map entry into a custom attribute on a single CustomEvent and then logs it, so
	 * an empty map sends a bare event like trackEvent(String). aParam must not be null, because it
	 * is logged before the try block.
	 */
	public static void trackEvent(String aEvent, Map<String, String> aParam) {
		PokerLog.i(TAG, "AnswersHelper.trackEventWithParam() " + aEvent);
		PokerLog.i(TAG, "AnswersHelper.trackEventWithParam() " + aParam.toString());
		try {
			CustomEvent ce = new CustomEvent(aEvent);
			for (Map.Entry<String, String> entry : aParam.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				ce.putCustomAttribute(key, value);
			}
			Answers.getInstance().logCustom(ce);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setCustomerId(String aId) {
		PokerLog.i(TAG, "Crashlytics.setCustomerId() " + aId);
		try {
			// The id is stored through setUserName, so crash reports show it in the user name
			// field.
			Crashlytics.setUserName(aId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
