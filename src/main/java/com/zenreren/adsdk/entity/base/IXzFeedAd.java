/*
 * One self-rendered feed ad, with its platform and source, whose raw SDK data the caller renders.
 */
package com.zenreren.adsdk.entity.base;

import com.zenreren.adsdk.net.response.AdSourceBean;

/**
 * 一条自渲染信息流广告: 来自哪个平台、哪个广告源, 以及平台SDK的广告数据(由调用方渲染)
 */
public interface IXzFeedAd {
    String getPlatform();

    AdSourceBean.SourceInfoListBean getAdBean();

    Object getAdData();
}
