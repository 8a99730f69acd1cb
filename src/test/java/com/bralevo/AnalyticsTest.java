/*
 * Launches PokerActivity under Robolectric so the analytics helpers hold the activity, calls each
 * helper as the native side would, and compares the calls that TestLogs recorded per channel with
 * the expected order.
 */
package com.bralevo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralevo.analitycs.AnswersHelper;
import com.bralevo.analitycs.FacebookHelper;
import com.bralevo.analitycs.HasoffersHelper;
import com.bralevo.analitycs.LocalyticsHelper;
import com.bralevo.appsflyer.AppsflyerJavascriptInterface;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The analytics helpers as the native side calls them, once PokerActivity has handed them the
 * activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	/**
	 * A TreeMap keeps keys sorted, so "chips" always comes before "table" in the expected strings.
	 */
	private static Map<String, String> twoParameters() {
		Map<String, String> parameters = new TreeMap<>();
		parameters.put("chips", "100");
		parameters.put("table", "7");
		return parameters;
	}

	@Test
	public void answersGetsEventsScreensAndTheCustomer() {
		Robolectric.setupActivity(PokerActivity.class);
		AnswersHelper.trackEvent("Login");
		AnswersHelper.trackScreen("Lobby");
		AnswersHelper.trackEvent("Buy-in", twoParameters());
		AnswersHelper.setCustomerId("42");

		// An event without parameters is logged with an empty map, and a screen goes to
		// logContentView rather than logCustom.
		assertEquals(asList("logCustom(Login{})", "logContentView(Lobby)", "logCustom(Buy-in{chips=100, table=7})"), TestLogs.of("Answers"));
		// The customer id also reaches Crashlytics as the user name.
		assertTrue(TestLogs.of("Crashlytics").contains("setUserName(42)"));
	}

	@Test
	public void facebookTracksOnlyWhileStarted() {
		Robolectric.setupActivity(PokerActivity.class);
		FacebookHelper.init("fb-app");
		// Called before start, so it must not show up; the single clearUserID expected comes from
		// the later call.
		FacebookHelper.trackLoggedOut();
		FacebookHelper.start();
		FacebookHelper.trackEvent("Login");
		FacebookHelper.trackScreen("Lobby");
		FacebookHelper.trackEvent("Buy-in", Collections.singletonMap("chips", "100"));
		FacebookHelper.setProfileAttribute("level", "3");
		FacebookHelper.trackLoggedOut();
		FacebookHelper.stop();
		// After stop this event is expected to be dropped, so the list ends with clearUserID.
		FacebookHelper.trackEvent("Logout");

		assertEquals(asList("sdkInitialize()", "activateApp(fb-app)", "newLogger(fb-app)", "logEvent(Login)", "logEvent(Lobby)",
				"logEvent(Buy-in, 0.0, Bundle[{chips=100}])", "updateUserProperties(Bundle[{level=3}])", "clearUserID()"), TestLogs.of("Facebook"));
	}

	@Test
	public void tuneStartsOnlyWithTheNativeSetting() {
		Robolectric.setupActivity(PokerActivity.class);
		HasoffersHelper.trackEvent("Login");
		// Without the two system properties the first launch never starts Tune, so the event
		// records one exception line instead.
		assertTrue(TestLogs.of("Tune").isEmpty());
		assertEquals(1, TestLogs.starting("HasoffersHelper", "HasoffersHelper.trackEvent(Login) [Exception]").size());

		// Set only around the second launch and cleared in finally, so later tests launch without
		// them.
		System.setProperty("hasoffers.advertiserId", "adv-1");
		System.setProperty("hasoffers.conversionKey", "key-1");
		try {
			Robolectric.setupActivity(PokerActivity.class);
		} finally {
			System.clearProperty("hasoffers.advertiserId");
			System.clearProperty("hasoffers.conversionKey");
		}
		HasoffersHelper.trackScreen("Lobby");
		HasoffersHelper.trackEvent("Buy-in", twoParameters());

		// A screen is measured as an event with attribute1=screen; parameters become items, in
		// TreeMap order.
		assertEquals(asList("init(adv-1, key-1)", "setReferralSources(PokerActivity)", "measureSession()",
				"measureEvent(Lobby attribute1=screen items=null)", "measureEvent(Buy-in attribute1=null items=[chips=100, table=7])"), TestLogs.of("Tune"));
	}

	@Test
	public void localyticsMirrorsTheCustomerAndTwoProfileKeysIntoDimensions() {
		Robolectric.setupActivity(PokerActivity.class);
		LocalyticsHelper.init("loc-key");
		LocalyticsHelper.setProfileAttribute("Is positive balance on first login", "yes");
		LocalyticsHelper.setProfileAttribute("Is positive balance on last session", "no");
		// The lowercase key differs from the first, so it must not change any dimension.
		LocalyticsHelper.setProfileAttribute("is positive balance on first login", "other");
		LocalyticsHelper.setCustomerId("42");
		LocalyticsHelper.tagLoggedOut();

		assertTrue(TestLogs.of("Localytics").contains("integrate(loc-key)"));
		// init sets all three dimensions to unknown, the two profile keys fill 1 and 2, the
		// customer fills 0, and logging out resets all three.
		assertEquals(asList("setCustomDimension(0, unknown)", "setCustomDimension(1, unknown)", "setCustomDimension(2, unknown)",
				"setCustomDimension(1, yes)", "setCustomDimension(2, no)", "setCustomDimension(0, 42)",
				"setCustomDimension(0, unknown)", "setCustomDimension(1, unknown)", "setCustomDimension(2, unknown)"),
				TestLogs.starting("Localytics", "setCustomDimension"));
	}

	@Test
	public void appsFlyerBridgeTracksThePagesUser() {
		// The bridge is built on the launched activity, so AppsFlyer already holds it.
		AppsflyerJavascriptInterface page = new AppsflyerJavascriptInterface(Robolectric.setupActivity(PokerActivity.class));
		page.trackNewUser("first");
		page.pushUserID("A");
		page.trackNewUser("B");
		page.trackFirstDeposit("10.50", "Euro", "EUR");

		assertEquals(asList("trackEvent(af_complete_registration, {IMSPlayerID=first})", "setCustomerUserId(A)", "trackEvent(af_login, {IMSPlayerID=A})",
				"trackEvent(af_complete_registration, {IMSPlayerID=A})", "trackEvent(af_purchase, {af_currency=EUR, af_revenue=10.50})"),
				TestLogs.of("AppsFlyer").subList(1, 6));
		// Only trackNewUser reaches native, with its own argument, while the AppsFlyer event for
		// "B" carries the pushed id "A".
		assertEquals(asList("registerUser(first)", "registerUser(B)"), TestLogs.starting(TestLogs.NATIVE, "registerUser"));
	}
}
