/*
 * Checks that system events handed to PokerActivity under Robolectric reach the native side, by
 * reading through TestLogs the lines logged under the NATIVE tag. Each test starts the activity
 * and drives one kind of event: a back key, a configuration change, a lifecycle step, a touch or a
 * window resize. It then runs the main looper with TestLogs.idle so that posted and delayed work
 * executes. The assertions count logged lines, so each test expects the log to hold only lines
 * from its own activity.
 */
package com.bralevo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

/**
 * Screen events, as Android hands them to PokerActivity, reaching the native side.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	@Test
	public void backReachesNativeAndDoesNotFinish() {
		PokerActivity activity = Robolectric.setupActivity(PokerActivity.class);
		// onBackPressed and the BACK key below each log one onBackButton line, which is why two
		// are expected.
		activity.onBackPressed();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Only BACK is consumed; another key returns false and logs nothing.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

		assertEquals(2, TestLogs.starting(TestLogs.NATIVE, "ScreenUtils.onBackButton()").size());
		// Neither back path finishes the activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void orientationChangeReachesNativeHalfASecondLater() {
		ActivityController<PokerActivity> controller = Robolectric.buildActivity(PokerActivity.class).setup();
		// The logged argument is the Configuration orientation constant, not a name.
		String landscape = "ScreenUtils.OnAfterOrientationChanged(" + Configuration.ORIENTATION_LANDSCAPE + ")";
		RuntimeEnvironment.setQualifiers("+land");
		// The wait below is measured from this moment, so time spent in configurationChange counts
		// toward the delay.
		long changed = SystemClock.uptimeMillis();
		controller.configurationChange();
		// Runs to 499 ms after the change, one short of the delay, so the call must not have
		// arrived yet.
		TestLogs.idle(changed + 499 - SystemClock.uptimeMillis());
		assertTrue(TestLogs.starting(TestLogs.NATIVE, "ScreenUtils.OnAfterOrientationChanged").isEmpty());
		TestLogs.idle(1);
		assertEquals(asList(landscape), TestLogs.starting(TestLogs.NATIVE, "ScreenUtils.OnAfterOrientationChanged"));

		// A second change to the same landscape configuration must add no line even after a full
		// 500 ms.
		controller.configurationChange();
		TestLogs.idle(500);
		assertEquals(asList(landscape), TestLogs.starting(TestLogs.NATIVE, "ScreenUtils.OnAfterOrientationChanged"));

		// The requested orientation is applied only after the 300 ms delay: unchanged at 299 ms,
		// portrait at 300 ms.
		controller.get().changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, 300);
		TestLogs.idle(299);
		assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
		TestLogs.idle(1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
	}

	@Test
	public void onlyTabletsAreForcedToLandscape() {
		// Qualifiers are set before each setupActivity, so each activity is created with that
		// screen size.
		RuntimeEnvironment.setQualifiers("xlarge");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, Robolectric.setupActivity(PokerActivity.class).getRequestedOrientation());

		RuntimeEnvironment.setQualifiers("normal");
		assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, Robolectric.setupActivity(PokerActivity.class).getRequestedOrientation());
	}

	@Test
	public void resumeAndPauseReachNativeInOrder() {
		Robolectric.buildActivity(PokerActivity.class).setup().pause().resume();

		// The prefix also matches ScreenUtils.onBackButton, but this test presses no key; setup()
		// itself resumes once, giving the first onResume.
		assertEquals(asList("ScreenUtils.onResume()", "ScreenUtils.onPause()", "ScreenUtils.onResume()"), TestLogs.starting(TestLogs.NATIVE, "ScreenUtils.on"));
	}

	@Test
	public void touchReachesNativeAndTheView() {
		PokerActivity activity = Robolectric.setupActivity(PokerActivity.class);
		final List<MotionEvent> seen = new ArrayList<>();
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// add returns true, so the view consumes the event and dispatchTouchEvent returns
				// true.
				return seen.add(event);
			}
		});

		assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0)));
		// The 0 is ACTION_DOWN's value; the coordinates are logged as floats.
		assertEquals(asList("NativeButtonController.onTouch(0, 10.0, 20.0)"), TestLogs.starting(TestLogs.NATIVE, "NativeButtonController"));
		// The event reaches the view as well as the native side.
		assertEquals(1, seen.size());
	}

	/** Resizes the window as the system does, and lets it lay out again. */
	private static Rect resizeWindow(View content, String qualifiers) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		// The view root's shadow is asked to report the resize as the system would after a display
		// change.
		ShadowViewRootImpl root = Shadow.extract(content.getViewRootImpl());
		root.callDispatchResized();
		// Zero millis runs pending layout work without moving the clock.
		TestLogs.idle(0);
		Rect visible = new Rect();
		content.getWindowVisibleDisplayFrame(visible);
		return visible;
	}

	@Test
	public void keyboardHandlerFitsTheViewToTheVisibleFrameWhileResumed() {
		ActivityController<PokerActivity> controller = Robolectric.buildActivity(PokerActivity.class).setup();
		View content = controller.get().findViewById(android.R.id.content);
		View child = ((ViewGroup) content).getChildAt(0);

		Rect shrunk = resizeWindow(content, "w320dp-h300dp");
		// While resumed, the child's layout height follows the visible frame's height.
		assertEquals(shrunk.height(), child.getLayoutParams().height);

		controller.pause();
		// The frame really changes here, so the unchanged child height below shows that the
		// handler no longer acts after pause.
		assertNotEquals(shrunk.height(), resizeWindow(content, "w320dp-h200dp").height());
		assertEquals(shrunk.height(), child.getLayoutParams().height);
	}
}
