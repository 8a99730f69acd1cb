/*
 * requestLocation stores the listener id and, on Android M and later, asks for a missing location
 * permission, one per request: coarse with code 2, then fine with code 3. Once both are held, it
 * asks the network provider for one update on the main looper. That update passes latitude,
 * longitude and the id to notifyLocation. requestPermission is the step the permission callback
 * can repeat to ask for the next missing one.
 */
package com.bralevo.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.bralevo.PokerLog;

/**
 * Finds the device's location once for the native side, asking for the location permissions
 * first; PokerActivity.onRequestPermissionsResult goes on with codes 2 (coarse) and 3 (fine).
 */
public class LocationHelper {

	private final static String TAG = "LocationHelper";

	private static Activity activity_ = null;
	public static int lastRequestedListenerId = 0;

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "LocationHelper.setMainActivity()");
		activity_ = activity;
	}

	public static void requestLocation(final int listenerId) {
		PokerLog.i(TAG, "LocationHelper.requestLocation() " + listenerId);
		try {
			// Stored so the permission flow can later resume the request with the same id.
			lastRequestedListenerId = listenerId;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (isMissing(Manifest.permission.ACCESS_COARSE_LOCATION) || isMissing(Manifest.permission.ACCESS_FINE_LOCATION))) {
				requestPermission();
				return;
			}
			LocationManager locationManager = (LocationManager) activity_.getSystemService(Context.LOCATION_SERVICE);
			// A single update: after it the listener receives nothing more. The anonymous listener
			// keeps this call's listenerId.
			locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					notifyLocation(location.getLatitude(), location.getLongitude(), listenerId);
				}
			}, Looper.getMainLooper());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void requestPermission() {
		PokerLog.i(TAG, "LocationHelper.requestPermission()");
		try {
			// With both missing, only coarse is asked now; e.g. the first call uses code 2, and
			// after coarse is granted the next uses code 3. With neither missing, nothing is
			// requested.
			if (isMissing(Manifest.permission.ACCESS_COARSE_LOCATION)) {
				activity_.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
			} else if (isMissing(Manifest.permission.ACCESS_FINE_LOCATION)) {
				activity_.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Has no SDK check of its own; requestLocation reaches it only on M and later.
	 */
	private static boolean isMissing(String permission) {
		return activity_.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
	}

	private static native void notifyLocation(double latitude, double longitude, int listenerId);
}
