package com.tune;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Tune's SDK (its servers are out of reach): each call is logged. As in the SDK,
 * getInstance() is null until init.
 */
public class Tune {

	private static final String TAG = "Tune";
	private static Tune instance = null;

	public static Tune init(Context context, String advertiserId, String conversionKey) {
		Log.i(TAG, "init(" + advertiserId + ", " + conversionKey + ")");
		instance = new Tune();
		return instance;
	}

	public static Tune getInstance() {
		return instance;
	}

	public void measureEvent(String eventName) {
		Log.i(TAG, "measureEvent(" + eventName + ")");
	}

	public void measureEvent(TuneEvent event) {
		Log.i(TAG, "measureEvent(" + event + ")");
	}

	public void setReferralSources(Activity activity) {
		Log.i(TAG, "setReferralSources(" + activity.getClass().getSimpleName() + ")");
	}

	public void measureSession() {
		Log.i(TAG, "measureSession()");
	}
}
