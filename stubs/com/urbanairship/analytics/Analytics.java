package com.urbanairship.analytics;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Urban Airship's analytics: the activity's start is logged.
 */
public class Analytics {

	public void activityStarted(Activity activity) {
		Log.i("UrbanAirship", "activityStarted(" + activity.getClass().getSimpleName() + ")");
	}
}
