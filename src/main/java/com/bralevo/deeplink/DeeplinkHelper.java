package com.bralevo.deeplink;

import android.content.Intent;

import com.bralevo.PokerLog;

/**
 * Hands the link that opened the app to the native side.
 */
public class DeeplinkHelper {

	private final static String TAG = "DeeplinkHelper";

	public static void checkUrl(Intent intent) {
		PokerLog.i(TAG, "DeeplinkHelper.checkUrl()");
		try {
			if (intent != null && intent.getData() != null) {
				onDeeplink(intent.getDataString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static native void onDeeplink(String url);
}
