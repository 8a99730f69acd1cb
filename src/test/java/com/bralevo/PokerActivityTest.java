/*
 * Checks PokerActivity's launch and window behaviour under Robolectric: the splash overlay and its
 * one-second hide, the start-up reports to Crashlytics, AppsFlyer and the native side,
 * keep-screen-on while resumed, and immersive mode on focus.
 */
package com.bralevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class PokerActivityTest {

	/** The overlay window that neither takes touches nor focus. */
	private static View splash(PokerActivity activity) {
		// Robolectric's window manager lists every view added as a window, so the splash can be
		// found among them.
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		for (View view : windows.getViews()) {
			// The splash is told apart by FLAG_NOT_TOUCHABLE; if no window has it, the test fails
			// with an AssertionError.
			if ((((WindowManager.LayoutParams) view.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
				return view;
			}
		}
		throw new AssertionError("no splash window");
	}

	@Test
	public void startShowsSplashReportsDeviceStartsAppsFlyerAndTellsNative() {
		PokerActivity activity = Robolectric.setupActivity(PokerActivity.class);

		assertEquals(View.VISIBLE, splash(activity).getVisibility());
		List<String> crashlytics = TestLogs.of("Crashlytics");
		assertTrue(crashlytics.contains("setString(Build.MODEL, " + Build.MODEL + ")"));
		assertTrue(crashlytics.contains("setInt(displayMetrics.widthPixels, " + activity.getResources().getDisplayMetrics().widthPixels + ")"));
		// Tracking starts first and uses the dev key from resources, so it is entry 0 of the
		// AppsFlyer log.
		assertEquals("startTracking(" + activity.getString(R.string.appsflyer_devkey_android) + ")", TestLogs.of("AppsFlyer").get(0));
		assertTrue(TestLogs.of(TestLogs.NATIVE).contains("OnSplashScreeenWillAppear()"));
	}

	@Test
	public void hideSplashScreenHidesItAfterOneSecond() {
		PokerActivity activity = Robolectric.setupActivity(PokerActivity.class);
		View splash = splash(activity);

		activity.hideSplashScreen();
		// At 999 ms the splash is still shown and native has not been told; the next millisecond
		// hides it and makes that call.
		TestLogs.idle(999);
		assertEquals(View.VISIBLE, splash.getVisibility());
		assertFalse(TestLogs.of(TestLogs.NATIVE).contains("OnSplashScreeenWillDisappear()"));

		TestLogs.idle(1);
		assertEquals(View.INVISIBLE, splash.getVisibility());
		assertTrue(TestLogs.of(TestLogs.NATIVE).contains("OnSplashScreeenWillDisappear()"));
	}

	@Test
	public void screenIsKeptOnOnlyWhileResumed() {
		ActivityController<PokerActivity> controller = Robolectric.buildActivity(PokerActivity.class).setup();
		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		// Set after setup resumes the activity, and cleared by pause below.
		assertEquals(keepOn, controller.get().getWindow().getAttributes().flags & keepOn);

		controller.pause();
		assertEquals(0, controller.get().getWindow().getAttributes().flags & keepOn);
	}

	@Test
	public void windowFocusMakesTheActivityImmersive() {
		ActivityController<PokerActivity> controller = Robolectric.buildActivity(PokerActivity.class).setup();
		View decor = controller.get().getWindow().getDecorView();
		// Flags are cleared first, so the assert shows that the focus change set them.
		decor.setSystemUiVisibility(0);

		controller.windowFocusChanged(true);
		int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		// Only these three flags are checked; others set on the decor view do not matter.
		assertEquals(immersive, decor.getSystemUiVisibility() & immersive);
	}
}
