/*
 * Immutable wrapper pairing an SDK's self-rendered ad object with its platform and source.
 */
package com.zenreren.adsdk.entity.impl;

import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.net.response.AdSourceBean;

/**
 * 包装各平台SDK返回的自渲染广告数据
 */
public class XzFeedNativeAdImpl implements IXzFeedAd {
    private final String platform;
    private final AdSourceBean.SourceInfoListBean adBean;
    /**
     * Typed as Object so one wrapper fits every platform; its concrete type depends on the
     * platform.
     */
    private final Object adData;

    /**
     * Stores the arguments as given, with no null checks.
     */
    public XzFeedNativeAdImpl(String platform, AdSourceBean.SourceInfoListBean adBean, Object adData) {
        this.platform = platform;
        this.adBean = adBean;
        this.adData = adData;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public AdSourceBean.SourceInfoListBean getAdBean() {
        return adBean;
    }

    @Override
    public Object getAdData() {
        return adData;
    }
}
