package com.bralevo.ezpush;

import android.app.Activity;
import android.content.Intent;

import com.bralevo.PokerLog;

/**
 * Hands the message of the push notification that opened the app to the native side.
 */
public class EzPushManager {

	private final static String TAG = "EzPushManager";

	/**
	 * The extra under which a push notification's intent carries its message.
	 */
	public final static String EXTRA_MESSAGE = "ezpush.message";

	private static Activity activity_ = null;

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "EzPushManager.setMainActivity()");
		activity_ = activity;
	}

	public static void checkIfAppOpenViaPushNotification(Intent intent) {
		PokerLog.i(TAG, "EzPushManager.checkIfAppOpenViaPushNotification()");
		try {
			String message = intent != null ? intent.getStringExtra(EXTRA_MESSAGE) : null;
			if (message != null) {
				onAppOpenedViaPush(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static native void onAppOpenedViaPush(String message);
}
