/*
 * Reads the channel from the app's manifest meta-data through PackageManager, and returns an empty
 * string when it cannot.
 */
package com.box.wifihomelib.data.channel;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.modules.core.context.AppContext;

/**
 * 渠道号: 清单里 application 的 meta-data "CHANNEL"
 */
public class ChannelUtils {

    public static String getChannel() {
        try {
            ApplicationInfo info = AppContext.getContext().getPackageManager().getApplicationInfo(
                    AppContext.getContext().getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            // Numeric meta-data values come back as Integer, so String.valueOf turns any value
            // into text. Missing metaData or a missing key gives "".
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
