/*
 * Reads the channel from the application meta-data key DYB_CHANNEL; numeric values come back in
 * their string form.
 */
package com.dorrivan.integrate.util;

import android.content.Context;

public class ChannelUtil {
    private static final String CHANNEL_KEY = "DYB_CHANNEL";

    /**
     * The channel that packaging wrote into the app, or null when it wrote none.
     */
    public static String getChannel(Context context) {
        return DeviceUtil.getMetaData(context, CHANNEL_KEY);
    }
}
