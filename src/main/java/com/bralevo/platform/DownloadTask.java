/*
 * download stores the URL and listener id in static fields, then either asks for the storage
 * permission or starts a task. downloadFromUrl is also the re-entry point once that permission is
 * granted. Each task fetches on a background thread and writes the body into Downloads, named by
 * the URL's last path segment. It then passes the saved path, or an error text, to
 * notifyEndDownload on the main thread.
 */
package com.bralevo.platform;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.bralevo.PokerLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file that the native side asks for into the public Downloads directory, and tells
 * the native side the saved file's path or the error.
 */
public class DownloadTask extends AsyncTask<String, Void, String> {

	private final static String TAG = "DownloadTask";

	private static Activity activity_ = null;
	/**
	 * Static and shared: a second download call before the permission answer overwrites both this
	 * URL and the listener id.
	 */
	private static String url_ = null;
	public static int lastRequestedListenerId = 0;

	/**
	 * Copied at construction, so a later request changing the static id does not change the id
	 * this task reports.
	 */
	private final int listenerId_ = lastRequestedListenerId;

	public static void setMainActivity(Activity activity) {
		PokerLog.i(TAG, "DownloadTask.setMainActivity()");
		activity_ = activity;
	}

	/**
	 * Called by the native side. Without the storage permission it is requested first (code 1),
	 * and PokerActivity.onRequestPermissionsResult goes on from there.
	 */
	public static void download(String url, int listenerId) {
		PokerLog.i(TAG, "DownloadTask.download() " + url + " " + listenerId);
		try {
			url_ = url;
			// Must be set before downloadFromUrl builds the task, because the instance field reads
			// it then.
			lastRequestedListenerId = listenerId;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity_.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				activity_.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return;
			}
			downloadFromUrl();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void downloadFromUrl() {
		PokerLog.i(TAG, "DownloadTask.downloadFromUrl() " + url_);
		try {
			new DownloadTask().execute(url_);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(String... urls) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			// E.g. a path the server does not know gives "Download error: HTTP 404 Not Found".
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "Download error: HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
			}
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			dir.mkdirs();
			// /files/table.png is saved as table.png; FileOutputStream replaces any file of that
			// name.
			File file = new File(dir, Uri.parse(urls[0]).getLastPathSegment());
			// Both streams close on every exit, and the loop copies in 8192-byte reads until read
			// returns -1.
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
				}
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			// The result is either an absolute path or a text starting with "Download error:", and
			// the native side gets it either way.
			return "Download error: " + e;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		PokerLog.i(TAG, "DownloadTask.onPostExecute() " + result);
		notifyEndDownload(result, listenerId_);
	}

	public static native void notifyEndDownload(String result, int listenerId);
}
