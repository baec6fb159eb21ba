/*
 * Only onAdLoaded and onAdError must be implemented; every other callback defaults to doing
 * nothing.
 */
package app.modules.core.ad.listener;

/**
 * 开屏和信息流广告的回调。
 * 关闭时 onAdClose 和 onAdClosed 都会回调, 页面实现其中一个即可。
 */
public interface AdCallback {
    void onAdLoaded();

    void onAdError(String errorMsg);

    default void onAdShown() {
    }

    default void onAdClose() {
    }

    default void onAdClosed() {
    }

    default void onAdSkip() {
    }

    default void onAdFailed(String errorId, String reason) {
    }
}
