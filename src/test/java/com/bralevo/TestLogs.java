package com.bralevo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * Reads what reached a tag of the log: a service's stand-in, or the native stand-in (NATIVE).
 */
final class TestLogs {

	static final String NATIVE = "PokerNative";

	static List<String> of(String tag) {
		return starting(tag, "");
	}

	static List<String> starting(String tag, String prefix) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg);
			}
		}
		return messages;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits up to ten seconds for a native line that starts with prefix, running the main looper. */
	static String awaitNative(String prefix) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<String> lines = starting(NATIVE, prefix);
			if (!lines.isEmpty()) {
				return lines.get(lines.size() - 1);
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no native call " + prefix);
	}
}
