package com.bralevo;

import android.util.Log;

/**
 * The project's log: each level writes to android.util.Log at the same level.
 */
public class PokerLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
