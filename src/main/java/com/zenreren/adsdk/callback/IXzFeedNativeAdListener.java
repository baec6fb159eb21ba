/*
 * Self-rendered feed listener that receives the loaded ads as one value of type T, or an error
 * message.
 */
package com.zenreren.adsdk.callback;

/**
 * 信息流自渲染广告回调, T 为广告列表
 */
public interface IXzFeedNativeAdListener<T> {
    void onAdLoaded(T ads);

    void onAdError(String errorMsg);
}
