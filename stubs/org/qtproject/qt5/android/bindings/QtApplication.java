package org.qtproject.qt5.android.bindings;

/**
 * Stand-in for Qt's QtApplication: the stand-in host has no delegates, so nothing is invoked.
 */
public class QtApplication {

	public static class InvokeResult {
		public boolean invoked = false;
	}

	public static InvokeResult invokeDelegate(Object... args) {
		return new InvokeResult();
	}
}
