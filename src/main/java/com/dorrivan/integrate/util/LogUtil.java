/*
 * Writes info-level messages under the fixed tag DYB_SDK.
 */
package com.dorrivan.integrate.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "DYB_SDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
