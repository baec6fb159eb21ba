/*
 * All six callbacks are abstract, so a splash page must implement each one, including skip, close
 * and error.
 */
package app.modules.core.ad.listener;

/**
 * 开屏广告的回调
 */
public interface SplashAdListener {
    /** 广告请求开始, 此后由广告决定何时离开开屏 */
    void onAdStart();

    /** 广告已拿到, 即将展示 */
    void onAdLoaded();

    /**
     * @param adSource 广告平台
     * @param adSlot   代码位id
     */
    void onAdShow(String adSource, String adSlot);

    void onAdSkip();

    void onAdClose();

    void onAdError(String errorMsg);
}
