// Replaces Baidu Push's PushManager (stand-in: no push service is started).
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
