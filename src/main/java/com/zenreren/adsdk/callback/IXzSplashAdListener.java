/*
 * Splash listener that adds load and skip events to the shared callbacks.
 */
package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.callback.base.IXzBaseAdListener;

/**
 * 开屏广告回调
 */
public interface IXzSplashAdListener extends IXzBaseAdListener {
    void onAdLoaded();

    void onAdSkip();
}
