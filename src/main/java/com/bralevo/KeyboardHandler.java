/*
 * Sizes the content view's first child to the height of the visible window frame. assistActivity
 * registers a global-layout listener on the content view. That listener, a regained window focus
 * and each finished touch all run the same height check. The last applied height is cached, so the
 * layout pass that a resize itself causes does not resize again. onConfigurationChanged clears
 * that cache to force a fresh apply.
 */
package com.bralevo;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps the soft keyboard from covering the Qt view in fullscreen: the content's child is sized
 * to the visible part of the window whenever that height changes.
 */
public class KeyboardHandler {

	private final static String TAG = "KeyboardHandler";

	private static View content_ = null;
	/**
	 * Last height given to the child; 0 means none has been applied yet, so the first nonzero
	 * visible height is set.
	 */
	private static int usableHeight_ = 0;

	private static final ViewTreeObserver.OnGlobalLayoutListener listener_ = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			resizeChildIfNeeded();
		}
	};

	public static void assistActivity(Activity activity) {
		PokerLog.i(TAG, "KeyboardHandler.assistActivity()");
		try {
			// Detaches from any earlier content view first, so a repeated call does not leave the
			// listener on two views.
			stopAssisting();
			content_ = activity.findViewById(android.R.id.content);
			content_.getViewTreeObserver().addOnGlobalLayoutListener(listener_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stopAssisting() {
		PokerLog.i(TAG, "KeyboardHandler.stopAssisting()");
		try {
			if (content_ != null) {
				content_.getViewTreeObserver().removeOnGlobalLayoutListener(listener_);
				content_ = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onConfigurationChanged() {
		PokerLog.i(TAG, "KeyboardHandler.onConfigurationChanged()");
		usableHeight_ = 0;
	}

	public static void onActivityFocusChanged(boolean hasFocus) {
		PokerLog.i(TAG, "KeyboardHandler.onActivityFocusChanged() " + hasFocus);
		if (hasFocus) {
			resizeChildIfNeeded();
		}
	}

	public static void onDispatchTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			resizeChildIfNeeded();
		}
	}

	private static void resizeChildIfNeeded() {
		try {
			if (content_ == null) {
				return;
			}
			Rect visible = new Rect();
			content_.getWindowVisibleDisplayFrame(visible);
			int height = visible.height();
			// E.g. the keyboard opens and the frame drops from 1920 to 1100: the child gets 1100
			// and the cache holds it, so the layout pass this triggers finds no change.
			if (height != usableHeight_) {
				PokerLog.i(TAG, "KeyboardHandler visible height " + height);
				// A content view that is not a ViewGroup, or has no child, throws here and the
				// exception is printed below.
				View child = ((ViewGroup) content_).getChildAt(0);
				child.getLayoutParams().height = height;
				child.requestLayout();
				usableHeight_ = height;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
