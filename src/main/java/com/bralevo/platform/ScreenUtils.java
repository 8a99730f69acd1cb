package com.bralevo.platform;

import android.app.Activity;
import android.content.res.Configuration;

import com.bralevo.PokerLog;

/**
 * Screen facts for the activity, and the screen events that the native side handles.
 */
public class ScreenUtils {

	private final static String TAG = "ScreenUtils";

	private static Activity activity_ = null;
	private static final ScreenUtils instance_ = new ScreenUtils();

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "ScreenUtils.setMainActivity()");
		activity_ = activity;
	}

	public static ScreenUtils getInstance() {
		return instance_;
	}

	/**
	 * 1 on extra large screens (tablets), whose interface orientation is forced, else 0.
	 */
	public static int isTablet() {
		PokerLog.i(TAG, "ScreenUtils.isTablet()");
		try {
			int size = activity_.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			return size == Configuration.SCREENLAYOUT_SIZE_XLARGE ? 1 : 0;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public native void onResume();

	public native void onPause();

	public native void onBackButton();

	public native void OnAfterOrientationChanged(int orientation);
}
