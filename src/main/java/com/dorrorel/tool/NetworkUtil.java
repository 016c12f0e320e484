package com.dorrorel.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network type of the active connection, and play times as mm:ss.
 */
public class NetworkUtil {

    /**
     * 0 no connection, 1 Wi-Fi, 2 mobile through a WAP access point, 3 other mobile.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // On mobile this holds the access point name; null gives type 3.
        String apn = info.getExtraInfo();
        return apn != null && apn.toLowerCase().contains("wap") ? 2 : 3;
    }

    /**
     * Seconds as mm:ss.
     */
    public static String formatDuration(Context context, long seconds) {
        // Passed on in milliseconds; the int cast limits input to about 24 days.
        return StringUtils.formatDuration((int) (seconds * 1000));
    }

}
