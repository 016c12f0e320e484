package com.dorrorel.tools;

import android.util.Log;

/**
 * Debug log of the text classes, silent unless enabled.
 */
public class ML {
	/**
	 * Off by default, so d() and the stack traces in JustifiedLine stay silent.
	 */
	private static boolean enabled = false;

	public static boolean isEnabled() {
		return enabled;
	}

	public static void d(String msg) {
		if (enabled) Log.d("ML", msg);
	}
}
