/*
 * Sets Crashlytics custom keys of three value types. Each setter logs only the key name and prints
 * any exception instead of throwing it.
 */
package com.bralevo.platform;

import com.crashlytics.android.Crashlytics;
import com.bralevo.PokerLog;

/**
 * Static wrapper over Crashlytics' custom keys.
 */
public class CrashlyticsHelper {

	private final static String TAG = "CrashlyticsHelper";

	public static void setString(String key, String value) {
		PokerLog.i(TAG, "CrashlyticsHelper.setString() " + key);
		try {
			Crashlytics.setString(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setFloat(String key, float value) {
		PokerLog.i(TAG, "CrashlyticsHelper.setFloat() " + key);
		try {
			Crashlytics.setFloat(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setInt(String key, int value) {
		PokerLog.i(TAG, "CrashlyticsHelper.setInt() " + key);
		try {
			Crashlytics.setInt(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
