/*
 * Declares the Pangle provider's ad object fields, with separate preload fields for template feed,
 * reward video and full-screen video ads.
 */
package com.zenreren.adsdk.core.ad.provider.csj;

import com.bykv.vk.openvk.TTFullVideoObject;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.zenreren.adsdk.core.ad.provider.AbsXzAdProvider;

/**
 * 穿山甲广告代理的广告对象
 */
public abstract class AbsXzCsjAdProvider extends AbsXzAdProvider {
    public TTNtExpressObject mTTNativeExpressAD;
    /**
     * The same type as mTTNativeExpressAD, held separately for the preloaded feed ad.
     */
    public TTNtExpressObject mPreloadTTFeedExpressAd;
    public TTRdVideoObject mTTRewardVideoAD;
    public TTRdVideoObject mTTPreloadRewardVideoAD;
    public TTFullVideoObject mTTFullScreenVideoAD;
    public TTFullVideoObject mTTPreloadFullScreenVideoAD;
}
