/*
 * Interstitial listener that adds a load event to the video cache and completion callbacks it
 * inherits.
 */
package com.zenreren.adsdk.callback;

/**
 * 插屏广告回调
 */
public interface IXzInterstitialAdListener extends IXzPreVideoAdListener {
    void onAdLoaded();
}
