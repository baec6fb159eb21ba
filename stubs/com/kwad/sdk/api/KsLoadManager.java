/* Stand-in for the Kuaishou (快手) ad SDK (not served): the ad loader. No network: every request
 * with a position id answers with one placeholder ad, on the main thread. */
package com.kwad.sdk.api;

import com.box.adstub.PlaceholderAd;

import java.util.Collections;
import java.util.List;

/** Loads ads. A position id of 0 or less gets onError, as the SDK answers a request without one. */
public final class KsLoadManager {

    static final int ERROR_NO_POS_ID = 40003;
    static final String ERROR_NO_POS_ID_MSG = "广告位id无效";

    KsLoadManager() {
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);

        void onRequestResult(int adNumber);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);

        void onRequestResult(int adNumber);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    /** Template feed ad. */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        // Always exactly one ad, since KsScene drops adNum, whereas the SDK fills up to the number
        // asked for.
        PlaceholderAd.answer(scene.posId <= 0, () -> listener.onError(ERROR_NO_POS_ID, ERROR_NO_POS_ID_MSG),
                () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())));
    }

    /** Self-rendered feed ad. */
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        PlaceholderAd.answer(scene.posId <= 0, () -> listener.onError(ERROR_NO_POS_ID, ERROR_NO_POS_ID_MSG),
                () -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd())));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        PlaceholderAd.answer(scene.posId <= 0, () -> listener.onError(ERROR_NO_POS_ID, ERROR_NO_POS_ID_MSG), () -> {
            // Reports 1 whatever was asked, where the SDK reports how many ads it got.
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        PlaceholderAd.answer(scene.posId <= 0, () -> listener.onError(ERROR_NO_POS_ID, ERROR_NO_POS_ID_MSG), () -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        PlaceholderAd.answer(scene.posId <= 0, () -> listener.onError(ERROR_NO_POS_ID, ERROR_NO_POS_ID_MSG), () -> {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        PlaceholderAd.answer(scene.posId <= 0, () -> listener.onError(ERROR_NO_POS_ID, ERROR_NO_POS_ID_MSG), () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    /** The content page comes back at once; its own load reports through its page-load listeners. */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.posId);
    }
}
