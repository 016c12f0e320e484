package com.dorrorel.tool;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device details sent with every request.
 */
public class DeviceInfo {

    /**
     * The version code as decimal text, read through UpdateApkVersion.
     */
    public static String getVersionCode(Context context) {
        return String.valueOf(new UpdateApkVersion(context).getVersionCode());
    }

    public static String getDeviceId(Context context) {
        // Reads the ANDROID_ID secure setting of this device.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        // The user-visible release string, not the API level.
        return Build.VERSION.RELEASE;
    }

    /**
     * Empty: ordinary apps may no longer read the SIM serial (Android 10 and later).
     */
    public static String getSimSerial(Context context) {
        return "";
    }

}
