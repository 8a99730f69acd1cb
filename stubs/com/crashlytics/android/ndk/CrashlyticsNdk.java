package com.crashlytics.android.ndk;

/**
 * Stand-in for the Crashlytics NDK kit: only handed to Fabric.with.
 */
public class CrashlyticsNdk {
}
