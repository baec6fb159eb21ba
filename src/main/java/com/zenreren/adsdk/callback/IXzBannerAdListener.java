/*
 * Banner listener that adds load and overlay or leave-application events to the shared show,
 * click, close and error callbacks.
 */
package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.callback.base.IXzBaseAdListener;

/**
 * Banner广告回调
 */
public interface IXzBannerAdListener extends IXzBaseAdListener {
    void onAdLoaded();

    void onADOpenOverlay();

    void onADCloseOverlay();

    void onADLeftApplication();
}
