/*
 * Declares the Stt provider's ad object fields. Preloaded interstitials have a temporary field
 * plus a map keyed by location code, and their listeners are kept in a second map with the same
 * keys. Neither map has an initialiser here, so both are null until assigned.
 */
package com.zenreren.adsdk.core.ad.provider.stt;

import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.core.ad.provider.AbsXzAdProvider;
import com.zenreren.sdk.api.feedlist.NativeExpressAdData;
import com.zenreren.sdk.api.interstitial.InterstitialAd;
import com.zenreren.sdk.api.splash.SplashAd;
import com.zenreren.sdk.api.video.FullScreenVideoAd;
import com.zenreren.sdk.api.video.RewardVideoAd;

import java.util.Map;

/**
 * Stt广告代理的广告对象
 */
public abstract class AbsXzSttAdProvider extends AbsXzAdProvider {
    public SplashAd mSttSplashAD;
    /**
     * Held separately from the preloaded interstitials.
     */
    public InterstitialAd mSttInteractionHalfAD;
    /** 正在加载的预加载插屏, 加载完成后放入 mSttPreloadInteractionAdMap */
    public InterstitialAd mSttPreloadInteractionTemp;
    /** 按位置码预加载的插屏广告 */
    public Map<String, InterstitialAd> mSttPreloadInteractionAdMap;
    /** 按位置码登记的预加载插屏回调 */
    public Map<String, IXzInterstitialAdListener> mSttInterstitialAdListenerMap;
    /**
     * One field each for the preloaded feed, reward and full-screen ads, so a new preload replaces
     * the previous one.
     */
    public NativeExpressAdData mSttPreloadFeedExpressAD;
    public RewardVideoAd mSttRewardVideoAD;
    public RewardVideoAd mSttPreloadRewardVideoAD;
    public FullScreenVideoAd mSTTFullScreenVideoAD;
    public FullScreenVideoAd mSTTPreloadFullScreenVideoAD;
}
