/*
 * Wraps the Facebook App Events logger in static methods that do their SDK work on the UI thread
 * of the activity passed to setMainActivity. init creates the logger, start and stop set and clear
 * a started flag, and each call that posts tracking or user work does nothing unless the logger
 * exists and the flag is set. The expected order is therefore setMainActivity, init, start, then
 * tracking. Because callers only post a Runnable, the SDK work happens after the call returns, and
 * the outer try covers only the posting, such as a null activity before setMainActivity.
 */
package com.bralevo.analitycs;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.bralevo.PokerLog;

import java.util.Map;

public class FacebookHelper {

	private final static String TAG = "FacebookHelper";

	private static Activity activity_ = null;
	/**
	 * Created in init on the UI thread and stays null if initialization throws, which keeps every
	 * guarded call a no-op.
	 */
	private static AppEventsLogger logger_ = null;
	/**
	 * Written and read only inside UI-thread runnables, so start, stop and tracking take effect in
	 * the order they were posted. An event posted before start's runnable has run is skipped.
	 */
	private static boolean started_ = false;

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "setActivity()");
		activity_ = activity;
	}

	/**
	 * setMainActivity must run first, because the activity provides both the UI thread and the
	 * contexts used here.
	 */
	public static void init(final String appkey) {
		PokerLog.i(TAG, "FacebookHelper.init() " + appkey);
		PokerLog.i(TAG, "FacebookHelper.init() activity = " + activity_);
		try {
			activity_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// The SDK is initialized before activateApp and newLogger, which depend on
						// it. If any step throws, logger_ keeps its earlier value.
						FacebookSdk.sdkInitialize(activity_.getApplicationContext());
						AppEventsLogger.activateApp(activity_, appkey);
						logger_ = AppEventsLogger.newLogger(activity_, appkey);
					} catch (Exception e) {
						PokerLog.e(TAG, "FacebookSdk.sdkInitialize failed ");
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void start() {
		PokerLog.i(TAG, "FacebookHelper.start()");
		try {
			activity_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					started_ = true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stop() {
		PokerLog.i(TAG, "FacebookHelper.stop()");
		try {
			activity_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					started_ = false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackEvent(final String aEvent) {
		PokerLog.i(TAG, "FacebookHelper.trackEvent() " + aEvent);
		try {
			activity_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if ((logger_ != null) && started_) {
							logger_.logEvent(aEvent);
						} else {
							PokerLog.i(TAG, "FacebookHelper.trackEvent() skipped");
						}
					} catch (Exception e) {
						PokerLog.e(TAG, "FacebookHelper.trackEvent() skipped");
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackScreen(final String aScreen) {
		PokerLog.i(TAG, "FacebookHelper.trackScreen() " + aScreen);
		try {
			activity_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ((logger_ != null) && started_) {
						// Screen names are sent as ordinary named events, so they share one
						// namespace with trackEvent.
						logger_.logEvent(aScreen);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackEvent(final String aEvent, final Map<String, String> aParam) {
		PokerLog.i(TAG, "FacebookHelper.trackEventWithParam() " + aEvent);
		// aParam must not be null, because it is logged before the try block.
		PokerLog.i(TAG, "FacebookHelper.trackEventWithParam() " + aParam.toString());
		try {
			activity_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ((logger_ != null) && started_) {
						Bundle parameters = new Bundle();
						// Every map entry becomes a string parameter in the Bundle, and 0.0 is
						// passed as the event's value to sum.
						for (Map.Entry<String, String> entry : aParam.entrySet()) {
							parameters.putString(entry.getKey(), entry.getValue());
						}
						logger_.logEvent(aEvent, 0.0, parameters);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackLoggedIn(String sUsername) {
		PokerLog.i(TAG, "FacebookHelper.trackLoggedIn() " + sUsername);
	}

	public static void trackLoggedOut() {
		PokerLog.i(TAG, "trackLoggedIn.trackLoggedOut() ");
		try {
			activity_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ((logger_ != null) && started_) {
						// Clears the user id that setCustomerId sets through setUserID.
						AppEventsLogger.clearUserID();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setProfileAttribute(final String sKey, final String sValue) {
		PokerLog.i(TAG, "FacebookHelper.setProfileAttribute() " + sKey);
		try {
			activity_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ((logger_ != null) && started_) {
						Bundle userProps = new Bundle();
						userProps.putString(sKey, sValue);
						// The completion callback is empty, so the result of the property update
						// is ignored.
						AppEventsLogger.updateUserProperties(userProps, new GraphRequest.Callback() {
							@Override
							public void onCompleted(GraphResponse response) {
							}
						});
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setCustomerId(final String sId) {
		PokerLog.i(TAG, "FacebookHelper.setCustomerId() " + sId);
		try {
			activity_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ((logger_ != null) && started_) {
						AppEventsLogger.setUserID(sId);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
