/*
 * Exposes a single DownloadConfirmListener instance, created once when the class loads and shared
 * by every caller.
 */
package com.zenreren.adsdk.utils;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 广点通下载类广告的下载确认
 */
public class DownloadConfirmHelper {
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
    };
}
