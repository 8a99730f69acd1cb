package com.bralevo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): does the host's part, launching PokerActivity as Android does and printing
 * its log. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class PokerStart {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		ActivityController<PokerActivity> controller = Robolectric.buildActivity(PokerActivity.class)
				.create().start().resume().visible().windowFocusChanged(true);
		// the native side hides the splash once Qt has drawn
		controller.get().hideSplashScreen();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		controller.pause().stop();
	}
}
