/*
 * Stand-in for the app's C++ library (libpoker). It implements every native method that the Java
 * side declares; each writes one line through android.util.Log (tag PokerNative) naming the call
 * and its arguments. HasoffersHelper's answers come from the Java system properties
 * hasoffers.advertiserId and hasoffers.conversionKey: enabled when an advertiser id is set.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...) {
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "PokerNative"), (*env)->NewStringUTF(env, line));
}

/* Logs call(text) followed by rest, e.g. ", 7)". */
static void say_text(JNIEnv *env, const char *call, jstring text, const char *rest) {
	const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : "null";
	say(env, "%s(%s%s", call, chars, rest);
	if (text) (*env)->ReleaseStringUTFChars(env, text, chars);
}

static jstring property(JNIEnv *env, const char *name) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

JNIEXPORT void JNICALL Java_com_bralevo_PokerActivity_OnSplashScreeenWillAppear(JNIEnv *env, jobject self) {
	say(env, "OnSplashScreeenWillAppear()");
}

JNIEXPORT void JNICALL Java_com_bralevo_PokerActivity_OnSplashScreeenWillDisappear(JNIEnv *env, jobject self) {
	say(env, "OnSplashScreeenWillDisappear()");
}

JNIEXPORT void JNICALL Java_com_bralevo_appsflyer_AppsflyerJavascriptInterface_registerUser(JNIEnv *env, jclass cls, jstring id) {
	say_text(env, "registerUser", id, ")");
}

JNIEXPORT jboolean JNICALL Java_com_bralevo_analitycs_HasoffersHelper_isEnable(JNIEnv *env, jclass cls) {
	jboolean enabled = property(env, "hasoffers.advertiserId") != NULL;
	say(env, "isEnable() = %s", enabled ? "true" : "false");
	return enabled;
}

JNIEXPORT jstring JNICALL Java_com_bralevo_analitycs_HasoffersHelper_getAdvertiserID(JNIEnv *env, jclass cls) {
	say(env, "getAdvertiserID()");
	return property(env, "hasoffers.advertiserId");
}

JNIEXPORT jstring JNICALL Java_com_bralevo_analitycs_HasoffersHelper_getConversionKey(JNIEnv *env, jclass cls) {
	say(env, "getConversionKey()");
	return property(env, "hasoffers.conversionKey");
}

JNIEXPORT void JNICALL Java_com_bralevo_platform_ScreenUtils_onResume(JNIEnv *env, jobject self) {
	say(env, "ScreenUtils.onResume()");
}

JNIEXPORT void JNICALL Java_com_bralevo_platform_ScreenUtils_onPause(JNIEnv *env, jobject self) {
	say(env, "ScreenUtils.onPause()");
}

JNIEXPORT void JNICALL Java_com_bralevo_platform_ScreenUtils_onBackButton(JNIEnv *env, jobject self) {
	say(env, "ScreenUtils.onBackButton()");
}

JNIEXPORT void JNICALL Java_com_bralevo_platform_ScreenUtils_OnAfterOrientationChanged(JNIEnv *env, jobject self, jint orientation) {
	say(env, "ScreenUtils.OnAfterOrientationChanged(%d)", orientation);
}

JNIEXPORT void JNICALL Java_com_bralevo_qtshare_NativeButtonController_onTouch(JNIEnv *env, jclass cls, jint action, jfloat x, jfloat y) {
	say(env, "NativeButtonController.onTouch(%d, %.1f, %.1f)", action, x, y);
}

JNIEXPORT void JNICALL Java_com_bralevo_platform_DownloadTask_notifyEndDownload(JNIEnv *env, jclass cls, jstring result, jint id) {
	char rest[32];
	snprintf(rest, sizeof rest, ", %d)", id);
	say_text(env, "DownloadTask.notifyEndDownload", result, rest);
}

JNIEXPORT void JNICALL Java_com_bralevo_platform_LocationHelper_notifyLocation(JNIEnv *env, jclass cls, jdouble latitude, jdouble longitude, jint id) {
	say(env, "LocationHelper.notifyLocation(%f, %f, %d)", latitude, longitude, id);
}

JNIEXPORT void JNICALL Java_com_bralevo_deeplink_DeeplinkHelper_onDeeplink(JNIEnv *env, jclass cls, jstring url) {
	say_text(env, "DeeplinkHelper.onDeeplink", url, ")");
}

JNIEXPORT void JNICALL Java_com_bralevo_ezpush_EzPushManager_onAppOpenedViaPush(JNIEnv *env, jclass cls, jstring message) {
	say_text(env, "EzPushManager.onAppOpenedViaPush", message, ")");
}
