package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Fabric's SDK (its servers are out of reach): logs the kits it is started with.
 */
public class Fabric {

	public static void with(Context context, Object... kits) {
		List<String> names = new ArrayList<>();
		for (Object kit : kits) {
			names.add(kit.getClass().getSimpleName());
		}
		Log.i("Fabric", "with(" + names + ")");
	}
}
