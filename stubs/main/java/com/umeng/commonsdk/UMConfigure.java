/*
 * Stand-in for the Umeng analytics service, which is not used here: only the members that
 * UmengSdk and SDKHelper call, keeping what they were told.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** The app key of the last init, null before one. */
    public static String appKey;

    /**
     * Ignores the flag here, unlike Umeng, which turns its SDK logging on or off.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
    }
}
