/*
 * Base class for the per-platform providers that the aggregator calls. Each load* method requests
 * one source and must report the outcome to the given IXzAdRequestCallback, while display events
 * go to the listener for that ad type. Preload methods report only through the callback, and the
 * matching showPreload* methods later receive the same source that succeeded. reportEvent is
 * shared, so every platform sends request, show, click and error events with the same parameters.
 */
package com.zenreren.adsdk.core.ad.provider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.List;

import app.stats.EventReporter;

/**
 * 各平台广告代理的公共基类: 每种广告的请求、预加载和展示, 以及广告事件上报。
 * 请求结果回给 IXzAdRequestCallback, 展示、点击、关闭回给各类型的 listener。
 */
public abstract class AbsXzAdProvider {

    /** 展示预加载激励视频时的回调 */
    public IXzRewardVideoAdListener mPreloadRewardVideoCallback;

    /** 展示预加载全屏视频时的回调 */
    public IXzRewardVideoAdListener mPreloadFullScreenVideoCallback;

    /** 展示预加载信息流模板广告时的回调 */
    public IXzPreloadFeedExpressAdListener mPreloadFeedExpressAdListener;

    /**
     * 上报一个广告事件(ad_show/ad_click/ad_error/ad_request_*)
     *
     * @param adType 广告类型, 如 sdk_splash
     * @param time   请求耗时(毫秒), 没有时为 0
     */
    public void reportEvent(String adType, AdSourceBean.SourceInfoListBean adBean, long time, String event, String msg) {
        // Shorthand for events outside preloading; delegates with preload set to false.
        reportEvent(adType, false, adBean, time, event, msg);
    }

    /**
     * 同上, preload 区分预加载广告的事件
     */
    public void reportEvent(String adType, boolean preload, AdSourceBean.SourceInfoListBean adBean, long time,
                            String event, String msg) {
        // The event is named by the ad type. It carries the event name and the preload flag as the
        // string "true" or "false".
        EventReporter reporter = EventReporter.init(adType)
                .addParam("event", event)
                .addParam("preload", String.valueOf(preload));
        // With a null source, the location, platform, app id and code id parameters are left out;
        // time and msg are still sent.
        if (adBean != null) {
            reporter.addParam("location", adBean.getAdLocationCode())
                    .addParam("platform", adBean.getPlatform())
                    .addParam("app_id", adBean.getAppId())
                    .addParam("code_id", adBean.getCodeId());
        }
        // time is sent as a decimal string of milliseconds, so 350 becomes "350", and it is 0 for
        // events with no duration.
        reporter.addParam("time", String.valueOf(time))
                .addParam("msg", msg)
                .reportOld();
    }

    /*------------开屏广告----------------*/
    public abstract void loadSplashAd(Activity activity, AdSourceBean.SourceInfoListBean adBean, ViewGroup containerView,
                                      IXzSplashAdListener listener, IXzAdRequestCallback callback);

    /*------------Banner广告----------------*/
    public abstract void loadBannerAd(Activity activity, AdSourceBean.SourceInfoListBean adBean, ViewGroup containerView,
                                      IXzBannerAdListener listener, IXzAdRequestCallback callback);

    /*------------插屏广告----------------*/
    public abstract void loadInteractionExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adBean,
                                                  IXzInterstitialAdListener listener, IXzAdRequestCallback callback);

    /**
     * The aggregator calls this once per source in turn, and only the first result reported to the
     * callback counts.
     */
    public abstract void preloadInteractionExpressAd(Context context, AdSourceBean.SourceInfoListBean adBean,
                                                     IXzAdRequestCallback callback);

    /**
     * Takes the location code as well as the source, in line with the per-location preload maps in
     * the Kuaishou and Stt bases.
     */
    public abstract void showPreloadInteractionAd(Activity activity, String locationCode, AdSourceBean.SourceInfoListBean adBean,
                                                  IXzInterstitialAdListener listener);

    /**
     * Answers for one location code and source pair, matching how preloaded interstitials are
     * keyed.
     */
    public abstract boolean checkHasPreloadInteractionAdByLocationCode(String locationCode, AdSourceBean.SourceInfoListBean adBean);

    /**
     * Takes the same location code and source pair as the check above.
     */
    public abstract void removeHasPreloadInteractionAdByLocationCode(String locationCode, AdSourceBean.SourceInfoListBean adBean);

    /*------------信息流模板广告----------------*/
    public abstract void loadFeedExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adBean, ViewGroup containerView,
                                           IXzFeedExpressAdListener listener, IXzAdRequestCallback callback);

    /**
     * Reports only through the callback; the ad is shown later through showPreloadFeedExpressAd.
     */
    public abstract void preloadFeedExpressAd(Context context, AdSourceBean.SourceInfoListBean adBean, IXzAdRequestCallback callback);

    /**
     * The listener receives the ad View through onAdLoaded and has to place it in a container
     * itself.
     */
    public abstract void showPreloadFeedExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adBean,
                                                  IXzPreloadFeedExpressAdListener listener);

    /*------------信息流自渲染广告----------------*/
    public abstract void loadFeedNativeAd(Context context, AdSourceBean.SourceInfoListBean adBean,
                                          IXzFeedNativeAdListener<List<IXzFeedAd>> listener, IXzAdRequestCallback callback);

    /*------------激励视频广告----------------*/
    public abstract void loadRewardVideoAd(Activity activity, AdSourceBean.SourceInfoListBean adBean,
                                           IXzRewardVideoAdListener listener, IXzAdRequestCallback callback);

    /**
     * Reports only through the callback; showPreloadRewardVideo receives this same source
     * afterwards.
     */
    public abstract void preloadRewardVideoAd(Context context, AdSourceBean.SourceInfoListBean adBean, IXzAdRequestCallback callback);

    /**
     * Display events go to the listener, including reward and skip.
     */
    public abstract void showPreloadRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adBean,
                                                IXzRewardVideoAdListener listener);

    /*------------全屏视频广告----------------*/
    public abstract void loadFullScreenVideoAd(Activity activity, AdSourceBean.SourceInfoListBean adBean,
                                               IXzRewardVideoAdListener listener, IXzAdRequestCallback callback);

    /**
     * Reports only through the callback; showPreloadFullScreenVideo receives this same source
     * afterwards.
     */
    public abstract void preloadFullScreenVideoAd(Context context, AdSourceBean.SourceInfoListBean adBean, IXzAdRequestCallback callback);

    /**
     * Display events go to the reward-video listener type, as with reward videos.
     */
    public abstract void showPreloadFullScreenVideo(Activity activity, AdSourceBean.SourceInfoListBean adBean,
                                                    IXzRewardVideoAdListener listener);
}
