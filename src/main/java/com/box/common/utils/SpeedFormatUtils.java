/*
 * Formats a bytes-per-second rate with FileSizeFormatter plus "/S", and picks a usage text by
 * fixed thresholds.
 */
package com.box.common.utils;

import app.util.FileSizeFormatter;

/**
 * 网速的显示: 每秒字节数写成 "1.5MB/S", 以及这个网速够做什么
 */
public class SpeedFormatUtils {

    public static String formatSpeed(long bytesPerSecond) {
        return FileSizeFormatter.format(bytesPerSecond) + "/S";
    }

    public static String describeSpeed(long bytesPerSecond) {
        // Thresholds are in bytes: 300 KB/s (307200) passes this first band and gets the second
        // text.
        if (bytesPerSecond < 256 * 1024) {
            return "浏览网页、聊天";
        } else if (bytesPerSecond < 1024 * 1024) {
            return "流畅观看标清视频";
        } else if (bytesPerSecond < 5 * 1024 * 1024) {
            return "流畅观看高清视频";
        }
        return "流畅观看超清视频、玩大型游戏";
    }
}
