// Replaces Baidu Mobile Statistics' StatService (stand-in: no statistics are sent).
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Fragment fragment) {
	}

	public static void onPause(Fragment fragment) {
	}

	public static void setOn(Context context, int type) {
	}
}
