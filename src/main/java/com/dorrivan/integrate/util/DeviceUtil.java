/*
 * Static readers of app and device identity from the package manager, telephony, secure settings
 * and Wi-Fi, keeping no state between calls; ChannelUtil builds its lookup on getMetaData.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device and package facts. Each read that needs a permission falls back instead of throwing.
 */
public class DeviceUtil {

    /**
     * The application meta-data value as a string, numbers included; null when absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            // metaData is null when the manifest declares no meta-data, hence the explicit check
            // on the next line.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.get keeps the stored type, so an integer 5 declared in the manifest comes
            // back as "5" through toString.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        // Returns the application label as resolved through the package manager.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersion(Context context) {
        try {
            // Returns an empty string only when the own package can't be found; a manifest without
            // a versionName gives null instead.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Any exception from telephony, such as one for a missing permission, falls back to the
     * Android ID; a null from getDeviceId is returned as it is.
     */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return getAndroidId(context);
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLocalMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Any exception, including one from a null WifiManager, yields an empty string.
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
