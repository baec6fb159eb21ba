/*
 * Reports how a preload ended: success, or failure with a message.
 */
package app.modules.core.ad.listener;

/**
 * 预加载广告、展示预加载广告的结果
 */
public interface PreloadCallback {
    void preloadSuccess();

    void preloadFailed(String errorMsg);
}
