package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for the Answers kit (its servers are out of reach): each logged event is written to
 * the log.
 */
public class Answers {

	private static final String TAG = "Answers";
	private static final Answers instance = new Answers();

	public static Answers getInstance() {
		return instance;
	}

	public void logCustom(CustomEvent event) {
		Log.i(TAG, "logCustom(" + event + ")");
	}

	public void logContentView(ContentViewEvent event) {
		Log.i(TAG, "logContentView(" + event + ")");
	}
}
