/*
 * Sends events, screen views and sessions to the Tune SDK. Native methods supply whether tracking
 * is on, the advertiser id and the conversion key. setMainActivity calls Tune.init only when
 * isEnable returns true, and onResume applies the same check before it records referral sources
 * and a session. The event methods call Tune.getInstance() without that check, and they catch any
 * exception and log it with the event name.
 */
package com.bralevo.analitycs;

import android.app.Activity;

import com.bralevo.PokerLog;
import com.tune.Tune;
import com.tune.TuneEvent;
import com.tune.TuneEventItem;

import java.util.ArrayList;
import java.util.Map;

public class HasoffersHelper {

	private final static String TAG = "HasoffersHelper";

	private static Activity activity_ = null;

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "HasoffersHelper.setActivity()");
		try {
			activity_ = activity;
			boolean enable = isEnable();
			PokerLog.i(TAG, "HasoffersHelper.setActivity() enable = " + enable);
			if (enable) {
				PokerLog.i(TAG, "HasoffersHelper.setActivity() getAdvertiserID = " + getAdvertiserID());
				String conversionKey = getConversionKey();
				// The key itself is not written to the log
				PokerLog.i(TAG, "HasoffersHelper.setActivity() getConversionKey set = " + (conversionKey != null));
				// Init uses the activity stored just above and runs only on the enabled path.
				Tune.init(activity_, getAdvertiserID(), conversionKey);
			}
		} catch (Exception e) {
			PokerLog.i(TAG, "HasoffersHelper.setActivity() [Exception] " + e.getMessage());
			e.printStackTrace();
		}
	}

	public static void trackEvent(String aEvent) {
		PokerLog.i(TAG, "HasoffersHelper.trackEvent() " + aEvent);
		try {
			Tune.getInstance().measureEvent(aEvent);
		} catch (Exception e) {
			PokerLog.i(TAG, "HasoffersHelper.trackEvent(" + aEvent + ") [Exception] " + e.getMessage());
			e.printStackTrace();
		}
	}

	public static void trackScreen(String aScreen) {
		PokerLog.i(TAG, "HasoffersHelper.trackScreen() " + aScreen);
		try {
			// Screen views are Tune events with attribute1 set to "screen", which sets them apart
			// from plain trackEvent calls that have no attribute.
			Tune.getInstance().measureEvent(new TuneEvent(aScreen).withAttribute1("screen"));
		} catch (Exception e) {
			PokerLog.i(TAG, "HasoffersHelper.trackScreen(" + aScreen + ") [Exception] " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * aParam must not be null, because it is logged before the try block.
	 */
	public static void trackEvent(String aEvent, Map<String, String> aParam) {
		PokerLog.i(TAG, "HasoffersHelper.trackEventWithParam() " + aEvent);
		PokerLog.i(TAG, "HasoffersHelper.trackEventWithParam() " + aParam.toString());
		try {
			ArrayList<TuneEventItem> list = new ArrayList<>();
			for (Map.Entry<String, String> entry : aParam.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// Each entry becomes one event item named by its key, with the value in
				// attribute1. For example, {"a":"1","b":"2"} gives two items on one event named
				// aEvent.
				TuneEventItem eventItem = new TuneEventItem(key).withAttribute1(value);
				list.add(eventItem);
			}
			Tune.getInstance().measureEvent(new TuneEvent(aEvent).withEventItems(list));
		} catch (Exception e) {
			PokerLog.i(TAG, "HasoffersHelper.trackEventWithParam(" + aEvent + ") [Exception] " + e.getMessage());
			e.printStackTrace();
		}
	}

	public static void onResume(Activity activity) {
		PokerLog.i(TAG, "HasoffersHelper.onResume()");
		try {
			boolean enable = isEnable();
			PokerLog.i(TAG, "HasoffersHelper.onResume() enable = " + enable);
			if (enable) {
				// Runs on every resume while tracking is enabled. Referral sources come from the
				// activity passed in, not the one stored by setMainActivity.
				Tune.getInstance().setReferralSources(activity);
				Tune.getInstance().measureSession();
			}
		} catch (Exception e) {
			PokerLog.i(TAG, "HasoffersHelper.onResume() [Exception] " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Implemented in native code; its result decides both whether Tune.init runs and whether
	 * onResume measures a session.
	 */
	public static native boolean isEnable();

	public static native String getAdvertiserID();

	public static native String getConversionKey();
}
