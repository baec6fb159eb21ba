/*
 * Reward and full-screen video listener that adds load, reward and skip events to the video
 * callbacks.
 */
package com.zenreren.adsdk.callback;

/**
 * 激励视频和全屏视频广告回调
 */
public interface IXzRewardVideoAdListener extends IXzPreVideoAdListener {
    void onAdLoaded();

    void onAdReward();

    void onAdSkip();
}
