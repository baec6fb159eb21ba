/*
 * Declares the Tencent provider's ad object fields for banner, interstitial, full-screen video,
 * reward video and a preloaded template feed view.
 */
package com.zenreren.adsdk.core.ad.provider.gdt;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.zenreren.adsdk.core.ad.provider.AbsXzAdProvider;

/**
 * 广点通广告代理的广告对象
 */
public abstract class AbsXzGdtAdProvider extends AbsXzAdProvider {
    public UnifiedBannerView mGdtBannerAD;
    public UnifiedInterstitialAD mGdtInterstitialAD;
    /**
     * Full-screen video is held in the same UnifiedInterstitialAD type as the interstitial.
     */
    public UnifiedInterstitialAD mGdtFullScreenVideoAD;
    public RewardVideoAD mGdtRewardVideoAD;
    public RewardVideoAD mGdtPreloadRewardVideoAD;
    /**
     * A preloaded feed ad is held as its View, ready to hand to IXzPreloadFeedExpressAdListener.
     */
    public NativeExpressADView mPreloadGdtFeedExpressADView;
}
