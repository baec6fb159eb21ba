/*
 * Implementers supply onAdLoaded and onAdError; the show, click and both close callbacks are
 * optional no-ops.
 */
package app.modules.core.ad.listener;

/**
 * 插屏、视频、信息流广告的回调。
 * 关闭时 onAdClose 和 onAdClosed 都会回调, 页面实现其中一个即可。
 */
public interface AdListener {
    void onAdLoaded();

    void onAdError(String errorMsg);

    default void onAdShow() {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }

    default void onAdClosed() {
    }
}
