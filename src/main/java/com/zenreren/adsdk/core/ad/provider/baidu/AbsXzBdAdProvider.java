/*
 * Declares the Baidu provider's ad object fields, one per ad type. Reward and full-screen videos
 * have separate preload fields, so a preloaded ad and one loaded for immediate display are held
 * apart.
 */
package com.zenreren.adsdk.core.ad.provider.baidu;

import com.box.wififull.api.AdView;
import com.box.wififull.api.FullScreenVideoAd;
import com.box.wififull.api.InterstitialAd;
import com.box.wififull.api.RewardVideoAd;
import com.box.wififull.api.SplashAd;
import com.zenreren.adsdk.core.ad.provider.AbsXzAdProvider;

/**
 * 百度广告代理的广告对象
 */
public abstract class AbsXzBdAdProvider extends AbsXzAdProvider {
    public SplashAd mBDSplashAD;
    public AdView mBDBannerAD;
    public InterstitialAd mBDInterstitialAD;
    public RewardVideoAd mBDRewardVideoAD;
    /**
     * Kept apart from mBDRewardVideoAD for the preload and show pair.
     */
    public RewardVideoAd mBDPreloadRewardVideoAD;
    public FullScreenVideoAd mBDFullScreenVideoAD;
    /**
     * Kept apart from mBDFullScreenVideoAD for the preload and show pair.
     */
    public FullScreenVideoAd mBDPreloadFullScreenVideoAD;
}
