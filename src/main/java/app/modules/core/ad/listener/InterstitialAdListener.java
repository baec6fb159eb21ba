/*
 * Redeclares both close callbacks abstract, so every implementer must handle them.
 */
package app.modules.core.ad.listener;

/**
 * 功能页插屏广告的回调。关闭时 onAdClose 和 onAdClosed 都会回调。
 */
public interface InterstitialAdListener extends AdListener {
    @Override
    void onAdClose();

    @Override
    void onAdClosed();
}
