package com.bralevo.qtshare;

import android.view.MotionEvent;

/**
 * Hands every touch to the native buttons before the view tree sees it.
 */
public class NativeButtonController {

	public static void onDispatchTouchEvent(MotionEvent event) {
		try {
			onTouch(event.getActionMasked(), event.getX(), event.getY());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static native void onTouch(int action, float x, float y);
}
