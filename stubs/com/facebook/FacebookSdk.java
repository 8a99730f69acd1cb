package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Facebook's SDK (its servers are out of reach): initialising is logged.
 */
public class FacebookSdk {

	public static void sdkInitialize(Context context) {
		Log.i("Facebook", "sdkInitialize()");
	}
}
