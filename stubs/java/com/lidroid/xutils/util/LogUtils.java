// Replaces xUtils 2 util.LogUtils: logs under a tag naming the calling class, method and line.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	private static String tag() {
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		String cls = caller.getClassName();
		return cls.substring(cls.lastIndexOf('.') + 1) + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
	}

	public static void d(String content) {
		Log.d(tag(), content);
	}

	public static void e(String content) {
		Log.e(tag(), content);
	}

	public static void i(String content) {
		Log.i(tag(), content);
	}
}
