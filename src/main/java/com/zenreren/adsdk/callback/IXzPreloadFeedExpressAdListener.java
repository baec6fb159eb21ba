/*
 * Listener for showing a preloaded template feed ad: onAdLoaded hands over the ad View, and the
 * caller must add it to a container.
 */
package com.zenreren.adsdk.callback;

import android.view.View;

import com.zenreren.adsdk.callback.base.IXzBaseAdListener;

/**
 * 预加载信息流模板广告回调: 展示时交出广告View, 由调用方放入容器
 */
public interface IXzPreloadFeedExpressAdListener extends IXzBaseAdListener {
    void onAdLoaded(View adView);
}
