/*
 * Every logging method funnels its arguments through join, which turns them into one
 * space-separated line, and print simply forwards to d.
 */
package com.zenreren.adsdk.utils;

import android.util.Log;

/**
 * Log helper of the ad module and the app: each call writes the joined messages under the tag.
 */
public class JkLogUtils {
    public static void d(String tag, Object... msgs) {
        Log.d(tag, join(msgs));
    }

    public static void e(String tag, Object... msgs) {
        Log.e(tag, join(msgs));
    }

    public static void print(String tag, Object... msgs) {
        d(tag, msgs);
    }

    private static String join(Object[] msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            // A space goes before every message except the first, so d(tag, "a", 1, null) logs "a
            // 1 null".
            sb.append(sb.length() == 0 ? "" : " ").append(msg);
        }
        return sb.toString();
    }
}
