/*
 * Callbacks common to every ad type: show and click carry an XzAdCallbackModel, while close and
 * error carry none.
 */
package com.zenreren.adsdk.callback.base;

import com.zenreren.adsdk.model.XzAdCallbackModel;

/**
 * 广告回调的公共部分: 展示、点击、关闭和错误
 */
public interface IXzBaseAdListener {
    void onAdShow(XzAdCallbackModel callbackModel);

    void onAdClick(XzAdCallbackModel callbackModel);

    void onAdClose();

    void onAdError(String errorMsg);
}
