/*
 * Opens PokerActivity with a deep link or a push-message extra, both at launch and through a later
 * intent, and checks that only those intents produce native calls, in order.
 */
package com.bralevo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.bralevo.ezpush.EzPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Links and push messages that open the app, at launch and through onNewIntent.
 */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkPushTest {

	@Test
	public void deepLinksReachNative() {
		Robolectric.setupActivity(PokerActivity.class);
		// A launch intent without data must not produce any deep-link call.
		assertTrue(TestLogs.starting(TestLogs.NATIVE, "DeeplinkHelper").isEmpty());

		ActivityController<PokerActivity> controller = Robolectric.buildActivity(PokerActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("bralevo://table/7"))).setup();
		// Delivered through onNewIntent, unlike the link the activity was launched with.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("bralevo://lobby")));

		assertEquals(asList("DeeplinkHelper.onDeeplink(bralevo://table/7)", "DeeplinkHelper.onDeeplink(bralevo://lobby)"),
				TestLogs.starting(TestLogs.NATIVE, "DeeplinkHelper"));
		// The new intent is also forwarded to Localytics.
		assertTrue(TestLogs.of("Localytics").contains("onNewIntent(bralevo://lobby)"));
	}

	@Test
	public void pushMessagesReachNative() {
		ActivityController<PokerActivity> controller = Robolectric.buildActivity(PokerActivity.class,
				new Intent().putExtra(EzPushManager.EXTRA_MESSAGE, "Your table is ready")).setup();
		controller.newIntent(new Intent().putExtra(EzPushManager.EXTRA_MESSAGE, "Bonus"));
		// An intent without EXTRA_MESSAGE must not add a third push call.
		controller.newIntent(new Intent().putExtra("other", "extra"));

		assertEquals(asList("EzPushManager.onAppOpenedViaPush(Your table is ready)", "EzPushManager.onAppOpenedViaPush(Bonus)"),
				TestLogs.starting(TestLogs.NATIVE, "EzPushManager"));
	}
}
