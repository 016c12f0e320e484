/*
 * Shows short toasts through a static method and also offers a lazily created singleton through a
 * holder class. Each toast call builds a new toast and keeps the latest one in a static field.
 */
package com.dorrorel.toast;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.Toast;

public class ToastHelper {
	private ToastHelper() {
	}

	public static ToastHelper getInstance() {
		return SingletonHolder.instance;
	}

	static Toast toast = null;

	public static void showToast(Context context, String text) {
		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	PopupWindow popupWindow = null;

	public static void logMessage(String s) {
		// Logging is disabled.
	}

	private static class SingletonHolder {
		private static final ToastHelper instance = new ToastHelper();
	}
}
