/*
 * Declares the Kuaishou provider's ad object fields, including a per-location map of preloaded
 * interstitials that starts out empty. It also declares Kuaishou's content page load, which
 * delivers a Fragment through IXzKsContentPageAdListener.
 */
package com.zenreren.adsdk.core.ad.provider.ks;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.zenreren.adsdk.callback.IXzKsContentPageAdListener;
import com.zenreren.adsdk.core.ad.provider.AbsXzAdProvider;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 快手广告代理的广告对象, 以及快手独有的内容联盟页
 */
public abstract class AbsXzKsAdProvider extends AbsXzAdProvider {
    /** 按位置码预加载的插屏广告 */
    public Map<String, KsInterstitialAd> preloadInteractionAdMap = new HashMap<>();
    /**
     * Single fields, so only one preloaded ad per type can be held at a time.
     */
    public KsFeedAd mKsPreloadFeedExpressAD;
    public KsRewardVideoAd mKsPreloadRewardVideoAD;
    public KsFullScreenVideoAd mKsPreloadFullScreenVideoAD;

    /*------------快手内容联盟----------------*/
    public abstract void loadKsContentPageAd(AdSourceBean.SourceInfoListBean adBean, IXzKsContentPageAdListener listener);
}
