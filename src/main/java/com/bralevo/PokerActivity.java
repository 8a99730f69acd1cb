/*
 * Main activity that hosts the Qt application and wires Android platform features to it. While Qt
 * starts up it shows a splash view in its own window, then sends device and display details to
 * Crashlytics as crash keys, hands itself to the helper classes, and passes the launch intent to
 * the push and deep-link helpers. After that, the lifecycle callbacks keep immersive full-screen
 * mode on, keep the screen awake only while the activity is resumed, send orientation changes to
 * ScreenUtils after a short delay, route the back key to ScreenUtils, and pass permission results
 * on to the download or location helpers.
 */
package com.bralevo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.bralevo.analitycs.Analytics;
import com.bralevo.appsflyer.AppsflyerManager;
import com.bralevo.deeplink.DeeplinkHelper;
import com.bralevo.ezpush.EzPushManager;
import com.bralevo.platform.CrashlyticsHelper;
import com.bralevo.platform.DownloadTask;
import com.bralevo.platform.LocationHelper;
import com.bralevo.platform.LogHelper;
import com.bralevo.platform.ScreenUtils;
import com.bralevo.platform.SystemInfo;
import com.bralevo.qtshare.NativeButtonController;
import com.bralevo.uairship.UAirshipHelper;

import io.fabric.sdk.android.Fabric;

import org.qtproject.qt5.android.bindings.QtActivity;
import org.qtproject.qt5.android.bindings.QtApplication;

public class PokerActivity extends QtActivity {

    /**
     * Created when the activity is constructed, so it is bound to the main looper. Runnables
     * posted here (splash hide, orientation callbacks, permission retries) run on the UI thread
     * even when the poster is on another thread.
     */
    private Handler handler = new Handler();
    /**
     * Starts at 0, which matches neither Configuration.ORIENTATION_PORTRAIT (1) nor
     * ORIENTATION_LANDSCAPE (2). The first portrait or landscape configuration change therefore
     * always counts as a change.
     */
    private int currentOrientation;

    /**
     * Implemented on the native side. The first is called just before the splash is made
     * invisible, the second on every onResume.
     */
    private native void OnSplashScreeenWillDisappear();
    private native void OnSplashScreeenWillAppear();

    /**
     * Overlay added straight to the WindowManager rather than to the activity's content, so it can
     * cover the screen before Qt has built any views. It stays null when the activity meta-data
     * names no splash layout.
     */
    private View mSplashScreen;
    /**
     * Created lazily and used only on API levels below 18; newer levels use a window flag instead.
     */
    private PowerManager.WakeLock wakeLock_;

    /**
     * Passing true lets the screen sleep and false keeps it on. onResume passes false and onPause
     * passes true, so the screen is held on only while the activity is in the foreground.
     */
    public void enableIdleTimer(boolean enabled){
        // On API 18 and above the keep-screen-on window flag is tied to the window, so nothing has
        // to be released when the activity goes away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            if (enabled)
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            else
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else {
            // Created once and reused by every later call.
            if (wakeLock_ == null) wakeLock_ = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "AppUtils (SCREEN_BRIGHT_WAKE_LOCK)");

            if (wakeLock_ == null) return;
            if (enabled) {
                // The isHeld checks make repeated calls idempotent. Wake locks are
                // reference-counted by default, so two acquires without these checks would need
                // two releases.
                if (wakeLock_.isHeld()) {
                    wakeLock_.release();
                }
            } else {
                if (!wakeLock_.isHeld()) {
                    wakeLock_.acquire();
                }
            }
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the overlay covers the screen while Qt loads. The null
		// check inside makes a second call a no-op.
		addSplashScreenIfNeeded();

		super.onCreate(savedInstanceState);
        // Makes the hardware volume keys adjust media volume instead of the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Log.i(this.getClass().getName(), "Init Fabric");
		// Fabric setup has its own try, so a failure there does not stop the crash keys or the
		// rest of onCreate.
		try {
			Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// All crash keys share one try. An exception stops the remaining keys but onCreate carries
		// on.
		try {
			CrashlyticsHelper.setString("kernel", System.getProperty("os.version")); // OS version

			CrashlyticsHelper.setString("Build.DEVICE", android.os.Build.DEVICE);
			CrashlyticsHelper.setString("Build.VERSION.RELEASE", android.os.Build.VERSION.RELEASE);
			CrashlyticsHelper.setString("Build.VERSION.INCREMENTAL", android.os.Build.VERSION.INCREMENTAL);
			CrashlyticsHelper.setString("Build.VERSION.SDK", android.os.Build.VERSION.SDK);
			CrashlyticsHelper.setString("Build.BOARD", android.os.Build.BOARD);
			CrashlyticsHelper.setString("Build.BOOTLOADER", android.os.Build.BOOTLOADER);
			CrashlyticsHelper.setString("Build.BRAND", android.os.Build.BRAND);

			// SUPPORTED_ABIS exists from API 21 and gives one key per entry, e.g.
			// "Build.SUPPORTED_ABIS[0]", "Build.SUPPORTED_ABIS[1]". Older devices report the two
			// legacy CPU_ABI fields instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (int i = 0; i < android.os.Build.SUPPORTED_ABIS.length; i++)
                    CrashlyticsHelper.setString("Build.SUPPORTED_ABIS["+i+"]", android.os.Build.SUPPORTED_ABIS[i]);
			} else {
			    CrashlyticsHelper.setString("Build.CPU_ABI", android.os.Build.CPU_ABI);
			    CrashlyticsHelper.setString("Build.CPU_ABI2", android.os.Build.CPU_ABI2);
            }

			CrashlyticsHelper.setString("Build.DISPLAY", android.os.Build.DISPLAY);
			CrashlyticsHelper.setString("Build.FINGERPRINT", android.os.Build.FINGERPRINT);
			CrashlyticsHelper.setString("Build.HARDWARE", android.os.Build.HARDWARE);
			CrashlyticsHelper.setString("Build.HOST", android.os.Build.HOST);
			CrashlyticsHelper.setString("Build.ID", android.os.Build.ID);
			CrashlyticsHelper.setString("Build.MANUFACTURER", android.os.Build.MANUFACTURER);
			CrashlyticsHelper.setString("Build.MODEL", android.os.Build.MODEL);
			CrashlyticsHelper.setString("Build.PRODUCT", android.os.Build.PRODUCT);
			CrashlyticsHelper.setString("Build.SERIAL", android.os.Build.SERIAL);
			CrashlyticsHelper.setString("Build.TAGS", android.os.Build.TAGS);
			CrashlyticsHelper.setString("Build.TYPE", android.os.Build.TYPE);
			CrashlyticsHelper.setString("Build.UNKNOWN", android.os.Build.UNKNOWN);
			CrashlyticsHelper.setString("Build.USER", android.os.Build.USER);

			// Metrics are captured once, at creation. Later rotations do not update these keys.
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			CrashlyticsHelper.setFloat("displayMetrics.density", displayMetrics.density);
			CrashlyticsHelper.setInt("displayMetrics.densityDpi", displayMetrics.densityDpi);
			CrashlyticsHelper.setFloat("displayMetrics.scaledDensity", displayMetrics.scaledDensity);
			CrashlyticsHelper.setInt("displayMetrics.heightPixels", displayMetrics.heightPixels);
			CrashlyticsHelper.setInt("displayMetrics.widthPixels", displayMetrics.widthPixels);
			CrashlyticsHelper.setFloat("displayMetrics.xdpi", displayMetrics.xdpi);
			CrashlyticsHelper.setFloat("displayMetrics.ydpi", displayMetrics.ydpi);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PokerLog.i(this.getClass().getName(), "Package Name: " + getApplicationContext().getPackageName());
		PokerLog.i(this.getClass().getName(), "__onCreate()");

		if (getIntent() != null && getIntent().getExtras() != null) {
			PokerLog.i(this.getClass().getName(), "__onCreate2()" + getIntent().getExtras().toString());
		}

		// Each helper receives this activity before the launch intent is examined below.
		Analytics.setMainActivity(this);
		ScreenUtils.setMainActivity(this);
		SystemInfo.setMainActivity(this);
		DownloadTask.setMainActivity(this);
		LogHelper.setMainActivity(this);
		EzPushManager.setMainActivity(this);
		CookieUtils.setMainActivity(this);
		AppsflyerManager.setMainActivity(this);
		LocationHelper.setMainActivity(this);

		// Only the launch intent is checked here. Intents delivered later to the running instance
		// go through onNewIntent, which repeats these checks.
		EzPushManager.checkIfAppOpenViaPushNotification(this.getIntent());
		DeeplinkHelper.checkUrl(this.getIntent());
		UAirshipHelper.setMainActivity(this);

		// Force the interface orientation on extra large screen devices like tablet
		if (ScreenUtils.isTablet() == 1) {
			// On tablets, sensor landscape allows either landscape direction but never portrait.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}

        // Immersive system UI flags need API 19. Older devices get full screen through window
        // flags, then the content view is re-laid out so it fills the freed space.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            getWindow().findViewById(android.R.id.content).requestLayout();
        }

        // Resources are looked up by name at runtime. If "appsflyer.on" is missing, getIdentifier
        // returns 0 and getBoolean(0) throws Resources.NotFoundException. The catch then skips
        // initialization and logs an error.
        try {
            Resources res = getResources();
            // bool [appsflyer.on]
            // string [appsflyer.devkey.android]
            int appsFlyerOnId = res.getIdentifier("appsflyer.on", "bool", getPackageName());
            boolean appsFlyerOn = res.getBoolean(appsFlyerOnId);

            // The dev key is looked up only when the flag is true, so a disabled build needs no
            // key resource.
            if(appsFlyerOn) {
                int strId = res.getIdentifier("appsflyer.devkey.android", "string", getPackageName());
                String devKey = getString(strId);

                // init appsflyer
                AppsflyerManager.initialize(devKey);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "Cannot init AppsFlyer");
            e.printStackTrace();
        }
	}

	/**
	 * Reads the splash layout id from the activity's meta-data and inflates it into a separate
	 * full-screen window. If the activity has no meta-data at all, the null dereference is caught
	 * below and no splash is shown.
	 */
	public void addSplashScreenIfNeeded() {
		try {
			Log.i(this.getClass().getName(), "addSplashScreenIfNeeded");
			ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);

			if ( (mSplashScreen == null) && activityInfo.metaData.containsKey("android.app.splash_screen_layout")) {
				Log.i(this.getClass().getName(), "splash screen is going to be created");
				mSplashScreen = getLayoutInflater().inflate(activityInfo.metaData.getInt("android.app.splash_screen_layout"), null);
				Log.i(this.getClass().getName(), "splash screen is going to be added");

				WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();
				mWindowParams.gravity = Gravity.TOP;
				mWindowParams.x = 0;
				mWindowParams.y = 0;
				mWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
				mWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				// The overlay is not touchable or focusable, so input goes to the activity
				// underneath while the splash is showing. It also keeps the screen on for as long
				// as it is attached.
				mWindowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
								WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
								WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
								WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				mWindowParams.format = PixelFormat.TRANSLUCENT;
				mWindowParams.windowAnimations = 0;

				WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				// The view stays attached until onDestroy removes it; hiding only changes its
				// visibility.
				mWindowManager.addView(mSplashScreen, mWindowParams);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideSplashScreen() {
		// Posted to the field handler, so the visibility change runs on the UI thread one second
		// after the call, whatever thread called this method.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PokerLog.i(this.getClass().getName(), "splash screen is going to be hidden");

				// Hiding only makes the splash invisible (onDestroy removes it from the window
				// manager); the native callback runs before it disappears.
				if (mSplashScreen != null) {
					OnSplashScreeenWillDisappear();
					mSplashScreen.setVisibility(View.INVISIBLE);
				}
			}
		}, 1000);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Immersive mode is re-applied on every focus change, including focus loss, and
		// KeyboardHandler is told the new focus state.
		PokerLog.i(this.getClass().getName(), "[PokerActivity] onWindowFocusChanged: " + hasFocus);
		super.onWindowFocusChanged(hasFocus);
		hideNavigationButtons();
		KeyboardHandler.onActivityFocusChanged(hasFocus);
	}

	// Keeps the activity in sticky immersive mode, re-applied whenever system UI visibility changes
	public void hideNavigationButtons() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				View decorView = getWindow().getDecorView();
				// Sticky immersive mode combined with the layout flags lets content draw under the
				// system bars and keeps the layout stable when the bars briefly reappear.
				int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LOW_PROFILE;
				decorView.setSystemUiVisibility(uiOptions);
				// Whenever the system bars become visible, for example after a swipe, this
				// listener calls the method again to hide them. Each call installs a new listener
				// that replaces the previous one.
				decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						hideNavigationButtons();
					}
				});
			} catch (Exception ex) {
				PokerLog.e(this.getClass().getName(), ex.getMessage());
			}
		}
	}

	/**
	 * The orientation argument is one of the ActivityInfo.SCREEN_ORIENTATION_* values and
	 * timedelay is in milliseconds. Unlike the field handler, this local Handler binds to the
	 * calling thread's looper, so the calling thread must have one.
	 */
	public void changeOrientation(final int orientation, int timedelay) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setRequestedOrientation(orientation);
			}
		}, timedelay);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		PokerLog.i(this.getClass().getName(), "onNewIntent()");
		super.onNewIntent(intent);

		// Besides the checks done in onCreate, the new intent is also passed to Analytics.
		Analytics.onNewIntent(this, intent);
		EzPushManager.checkIfAppOpenViaPushNotification(intent);
		DeeplinkHelper.checkUrl(intent);
	}

	@Override
	public void onResume() {
		PokerLog.i(this.getClass().getName(), "onResume()");
		super.onResume();

        try {
            // Black behind the Qt surface, so any uncovered area is black rather than the theme
            // colour.
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        } catch (Exception e){
            e.printStackTrace();
        }

		UAirshipHelper.onResume();
		Analytics.onResume(this);
		ScreenUtils.getInstance().onResume();
		KeyboardHandler.assistActivity(this);
		hideNavigationButtons();
		// Keeps the screen awake while resumed; onPause reverses this.
		enableIdleTimer(false);

		// The native appear callback fires on every resume, not only on the first launch.
		OnSplashScreeenWillAppear();
	}

	@Override
	public void onPause() {
		PokerLog.i(this.getClass().getName(), "onPause()");
		super.onPause();
		// Mirrors onResume: keyboard assistance stops and the screen may sleep again.
		ScreenUtils.getInstance().onPause();
		KeyboardHandler.stopAssisting();
		enableIdleTimer(true);
	}

	@Override
	public void onStop() {
		PokerLog.i(this.getClass().getName(), "onStop()");
		super.onStop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Both controllers see every touch event before normal dispatch, and neither can consume
		// it. The result comes only from super.
		KeyboardHandler.onDispatchTouchEvent(event);
		NativeButtonController.onDispatchTouchEvent(event);

		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onStart() {
		PokerLog.i(this.getClass().getName(), "onStart()");
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		PokerLog.i(this.getClass().getName(), "onDestroy()");
		// The parent check ensures only an overlay that is still attached is removed. If the
		// activity had no splash layout, this is skipped.
		if (mSplashScreen != null && mSplashScreen.getParent() != null) {
			((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(mSplashScreen);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Replaces the default behaviour, so the activity is never finished here; ScreenUtils
		// decides what back does.
		ScreenUtils.getInstance().onBackButton();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Prevent QT from handling BACK button
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so neither Qt nor the default key handling sees
			// BACK.
			ScreenUtils.getInstance().onBackButton();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration myConfig) {
		try {
			PokerLog.i(this.getClass().getName(), "onConfigurationChanged()");
			super_onConfigurationChanged(myConfig);

			// Lets the Qt delegate process the new configuration; a log line records whether it
			// did.
			if (QtApplication.invokeDelegate(myConfig).invoked) {
				PokerLog.i(this.getClass().getName(), "QtApplication.invokeDelegate called");
			}

			KeyboardHandler.onConfigurationChanged();
			// The orientation is read from the activity's current resources rather than from the
			// myConfig argument.
			final int orient = getResources().getConfiguration().orientation;

			if (orient == Configuration.ORIENTATION_LANDSCAPE || orient == Configuration.ORIENTATION_PORTRAIT) {
				// Only react when the orientation actually changes
				if (orient != currentOrientation) {
					currentOrientation = orient;

					switch (orient) {
						case Configuration.ORIENTATION_PORTRAIT:
							// The 500 ms delay gives the layout time to settle before ScreenUtils
							// is told about the new orientation. Each branch posts the constant
							// that matches orient.
							handler.postDelayed(new Runnable() {
								public void run() {
									ScreenUtils.getInstance().OnAfterOrientationChanged(Configuration.ORIENTATION_PORTRAIT);
								}
							}, 500);
							PokerLog.i(this.getClass().getName(), "onConfigurationChanged() ORIENTATION_PORTRAIT");
							break;
						case Configuration.ORIENTATION_LANDSCAPE:
							handler.postDelayed(new Runnable() {
								public void run() {
									ScreenUtils.getInstance().OnAfterOrientationChanged(Configuration.ORIENTATION_LANDSCAPE);
								}
							}, 500);
							PokerLog.i(this.getClass().getName(), "onConfigurationChanged() ORIENTATION_LANDSCAPE");
							break;
						default:
							PokerLog.i(this.getClass().getName(), "onConfigurationChanged() default");
							break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Android 6 only
	@Override
	public void onRequestPermissionsResult(int requestCode,
								 String permissions[], int[] grantResults) {
		// Results are acted on only from API 23. Request codes other than 1, 2 and 3 are ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			switch (requestCode) {
				// Code 1 belongs to DownloadTask. A grant starts the pending download; a denial or
				// a cancelled request with empty arrays reports an error to the listener that made
				// the request. Only the first result is checked.
				case 1: {
					// If request is cancelled, the result arrays are empty.
					if (grantResults.length > 0
									&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						// PERMISSION_GRANTED
						DownloadTask.downloadFromUrl();
					} else {
						// PERMISSION_DENIED
						DownloadTask.notifyEndDownload("Download error: Permission was not granted", DownloadTask.lastRequestedListenerId);
					}
					return;
				}
                // Code 2 belongs to LocationHelper. A grant requests a location for the last
                // listener; a denial schedules a new permission request after 1000 ms.
                case 2: {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // PERMISSION_GRANTED
                        PokerLog.i(this.getClass().getName(), "PERMISSION_ACCESS_COARSE_LOCATION PERMISSION_GRANTED");
                        LocationHelper.requestLocation(LocationHelper.lastRequestedListenerId);
                    } else {
                        // Permission denied
                        PokerLog.i(this.getClass().getName(), "PERMISSION_ACCESS_COARSE_LOCATION permission denied");

                        // wait one second and ask for permission again
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LocationHelper.requestPermission();
                            }
                        }, 1000);
                    }
                    return;
                }

                // Code 3 behaves the same as code 2: a grant requests a location for the last
                // listener, and a denial or empty result asks again one second later.
                case 3: {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // PERMISSION_GRANTED
                        PokerLog.i(this.getClass().getName(), "PERMISSION_ACCESS_FINE_LOCATIONPERMISSION_GRANTED");
                        LocationHelper.requestLocation(LocationHelper.lastRequestedListenerId);
                    } else {
                        // Permission denied
                        PokerLog.i(this.getClass().getName(), "PERMISSION_ACCESS_FINE_LOCATION permission denied");

                        // wait one second and ask for permission again
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LocationHelper.requestPermission();
                            }
                        }, 1000);
                    }
                    return;
                }
			}
		}
	}
}
