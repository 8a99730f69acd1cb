/*
 * Serves a 20000-byte file from a local HTTP server and launches PokerActivity before each test.
 * It then drives DownloadTask and LocationHelper through granted, denied and later-granted
 * permissions. Results are read from the native calls that TestLogs recorded, waited on where the
 * work runs in the background. The server is stopped after each test.
 */
package com.bralevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;

import com.bralevo.platform.DownloadTask;
import com.bralevo.platform.LocationHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Downloads and location fixes that the native side asks for, with their permission requests.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadLocationTest {

	private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * The native result expected when listener 8's download is refused the storage permission.
	 */
	private static final String DENIED = "DownloadTask.notifyEndDownload(Download error: Permission was not granted, 8)";

	/**
	 * Larger than DownloadTask's 8192-byte buffer, so the copy loop must run several reads.
	 */
	private final byte[] body = new byte[20000];
	/**
	 * Counts server hits, to prove a refused permission never fetches.
	 */
	private final AtomicInteger fetches = new AtomicInteger();
	private HttpServer server;
	private String base;
	private PokerActivity activity;

	@Before
	public void serveAFileAndLaunch() throws Exception {
		for (int i = 0; i < body.length; i++) {
			// A varying pattern, so a dropped or repeated chunk changes the saved bytes.
			body[i] = (byte) (i % 251);
		}
		// Port 0 lets the system pick a free port; base is built from the one actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/files/table.png", exchange -> {
			fetches.incrementAndGet();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Launching hands the helpers the activity they read.
		activity = Robolectric.setupActivity(PokerActivity.class);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static File savedFile() {
		// The name comes from the URL's last path segment.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "table.png");
	}

	private static String savedFileResult(int listenerId) {
		return "DownloadTask.notifyEndDownload(" + savedFile().getAbsolutePath() + ", " + listenerId + ")";
	}

	@Test
	public void downloadSavesTheFileOrReportsTheError() throws Exception {
		// Granted before the call, so no permission request is made and the task starts at once.
		shadowOf(activity.getApplication()).grantPermissions(STORAGE);
		DownloadTask.download(base + "/files/table.png", 7);
		assertEquals(savedFileResult(7), TestLogs.awaitNative("DownloadTask.notifyEndDownload"));
		assertArrayEquals(body, Files.readAllBytes(savedFile().toPath()));

		DownloadTask.download(base + "/files/missing.png", 9);
		// No context serves missing.png, so the server answers 404 and the error text is reported
		// with listener 9.
		assertEquals("DownloadTask.notifyEndDownload(Download error: HTTP 404 Not Found, 9)", TestLogs.awaitNative("DownloadTask.notifyEndDownload(Download error"));
	}

	@Test
	public void downloadWaitsForTheStoragePermission() throws Exception {
		DownloadTask.download(base + "/files/table.png", 8);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1, request.requestCode);
		assertArrayEquals(STORAGE, request.requestedPermissions);

		// A denial and an empty result array, as from a cancelled dialog, each report DENIED, and
		// nothing is fetched.
		activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
		activity.onRequestPermissionsResult(1, STORAGE, new int[0]);
		assertEquals(2, TestLogs.starting(TestLogs.NATIVE, DENIED).size());
		assertEquals(0, fetches.get());

		shadowOf(activity.getApplication()).grantPermissions(STORAGE);
		// Granting resumes with the stored URL and listener 8, and the file is fetched exactly
		// once.
		activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals(savedFileResult(8), TestLogs.awaitNative("DownloadTask.notifyEndDownload(/"));
		assertEquals(1, fetches.get());
	}

	@Test
	public void locationAsksCoarseThenFineThenReportsAFix() {
		String[] coarse = {Manifest.permission.ACCESS_COARSE_LOCATION};
		String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
		// With no location permission, only coarse is asked for, with code 2.
		LocationHelper.requestLocation(5);
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertArrayEquals(coarse, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

		shadowOf(activity.getApplication()).grantPermissions(coarse);
		// Once coarse is granted, the callback asks for fine with code 3.
		activity.onRequestPermissionsResult(2, coarse, new int[]{PackageManager.PERMISSION_GRANTED});
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(3, request.requestCode);
		assertArrayEquals(fine, request.requestedPermissions);

		activity.onRequestPermissionsResult(3, fine, new int[]{PackageManager.PERMISSION_DENIED});
		// After a fine denial the request is repeated only once 1000 ms have passed: at 999 ms the
		// last request is still the old one.
		TestLogs.idle(999);
		assertSame(request, shadowOf(activity).getLastRequestedPermission());
		TestLogs.idle(1);
		assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
		assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);

		shadowOf(activity.getApplication()).grantPermissions(fine);
		activity.onRequestPermissionsResult(3, fine, new int[]{PackageManager.PERMISSION_GRANTED});
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(52.5);
		fix.setLongitude(13.25);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		// The fix reaches the listener that was registered after the grant; idling runs the main
		// looper where it is delivered.
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		TestLogs.idle(0);
		// Coordinates are reported with six decimals and the listener id 5 from the first call.
		assertTrue(TestLogs.of(TestLogs.NATIVE).contains("LocationHelper.notifyLocation(52.500000, 13.250000, 5)"));
	}
}
