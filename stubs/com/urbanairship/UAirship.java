package com.urbanairship;

import android.app.Application;
import android.util.Log;

import com.urbanairship.analytics.Analytics;

/**
 * Stand-in for Urban Airship's SDK (its push servers are out of reach): take-off is logged.
 */
public class UAirship {

	private static final UAirship instance = new UAirship();
	private final Analytics analytics = new Analytics();

	public static void takeOff(Application application) {
		Log.i("UrbanAirship", "takeOff()");
	}

	public static UAirship shared() {
		return instance;
	}

	public Analytics getAnalytics() {
		return analytics;
	}
}
