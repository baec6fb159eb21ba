/*
 * Template feed listener that adds load and render outcomes to the shared show, click, close and
 * error callbacks.
 */
package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.callback.base.IXzBaseAdListener;

/**
 * 信息流模板广告回调
 */
public interface IXzFeedExpressAdListener extends IXzBaseAdListener {
    void onAdLoaded();

    void onRenderSuccess();

    void onRenderFail();
}
