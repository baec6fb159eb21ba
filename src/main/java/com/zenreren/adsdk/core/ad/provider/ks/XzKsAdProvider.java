/*
 * Connects the KsAdSDK load manager to the app's own ad listener and request-callback interfaces
 * through one shared instance reached by get(). Most load methods follow one path: fetch the SDK
 * load manager, parse the bean's code id into a long, build a KsScene, request ads, and then
 * either display the result at once or, for the preload methods, keep it in inherited fields or in
 * the location-keyed interstitial map. Failures before or during a request become XzAdError
 * strings sent to the request callback. Display events go to the listener and, on most paths, to
 * reportEvent. A preload must succeed before its matching show call, or the show reports an error
 * instead of displaying anything.
 */
package com.zenreren.adsdk.core.ad.provider.ks;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzKsContentPageAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.entity.impl.XzFeedNativeAdImpl;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.JkLogUtils;
import app.modules.core.util.DimenUtils;
import com.zenreren.adsdk.utils.XzAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The preload fields, the interstitial map and both reportEvent overloads used below are inherited
 * from AbsXzKsAdProvider. Only one instance exists, so that state is shared by every caller, and a
 * preload made by one caller can be shown by another.
 */
public class XzKsAdProvider extends AbsXzKsAdProvider {

    /**
     * Private so that the holder's instance is the only one; code outside this class must go
     * through get() or read HOLDER.
     */
    private XzKsAdProvider() {
    }

    /**
     * Returns the same instance on every call. The JVM initialises the nested holder class the
     * first time HOLDER is read, so the instance is created lazily, and class-initialisation
     * locking guards its creation without explicit synchronisation.
     */
    public static XzKsAdProvider get() {
        return XzKsAdProviderHolder.HOLDER;
    }

    /**
     * Public, so HOLDER can also be read directly; it is the same object get() returns.
     */
    public static class XzKsAdProviderHolder {
        public static final XzKsAdProvider HOLDER = new XzKsAdProvider();
    }

    @Override
    public boolean checkHasPreloadInteractionAdByLocationCode(String adLocationCode, final AdSourceBean.SourceInfoListBean adBean) {
        // True only when the map exists, is non-empty and holds a non-null ad for adLocationCode;
        // adBean is not consulted. The map stays null until the first successful interstitial
        // preload, so the null test must come before any lookup. A key mapped to null reads as
        // absent here.
        return preloadInteractionAdMap != null && preloadInteractionAdMap.size() > 0 && preloadInteractionAdMap.get(adLocationCode) != null;
    }

    @Override
    public void loadBannerAd(Activity activity, AdSourceBean.SourceInfoListBean adBean, ViewGroup container, IXzBannerAdListener listener, IXzAdRequestCallback callback) {
        // Banner requests always fail at once through the callback, and the SDK is never
        // contacted. The container and listener are never touched, so a caller relying only on the
        // listener hears nothing.
        if (callback != null) {
            callback.requestFailed("快手不支持Banner广告");
        }
    }

    @Override
    public void loadFeedExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean, final ViewGroup container, final IXzFeedExpressAdListener listener, final IXzAdRequestCallback callback) {
        // Requests one template feed ad sized to the device width and puts the SDK-built view into
        // container. Success is signalled only through listener.onAdLoaded; this method uses
        // callback on failure paths alone.
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        // A null load manager ends the request here with a failure, and no SDK call is made.
        if (ksLoadManager == null) {
            // XzAdError pairs a numeric code with a message, but only its toString form reaches
            // the callback, so callers receive a single string rather than a separate code.
            XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手信息流模板广告>ksLoadManager=null]");
            if (callback != null) {
                callback.requestFailed(xzAdError.toString());
            }
            return;
        }
        long realCodeId;
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric code id and
        // for a value outside the long range, so each of these ends as a request failure here. For
        // example, "123" parses to 123L, while "12a" lands in the catch block.
        try {
            realCodeId = Long.parseLong(adBean.getCodeId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手信息流模板广告>广告位异常]");
            if (callback != null) {
                callback.requestFailed(xzAdError.toString());
            }
            return;
        }
        // The scene carries the parsed code id, the device width in pixels from DimenUtils, and
        // adNum(1) to ask for a single ad.
        KsScene adScene = new KsScene.Builder(realCodeId).width(DimenUtils.getDeviceWidthInPixel(activity)).adNum(1).build();
        ksLoadManager.loadConfigFeedAd(adScene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求快手信息流模板广告 onError: code=" + code + ",msg=" + msg);
                // The SDK's code and message are embedded in the error text, so the failure string
                // alone identifies the cause; the listener is not told about the failure.
                XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手信息流模板广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + "code=" + code + ",msg=" + msg + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                JkLogUtils.d("请求快手信息流模板广告 onAdLoaded: ");
                // A null or empty list counts as a failure, even though the SDK called its load
                // callback rather than onError.
                if (list == null || list.size() <= 0) {
                    XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手信息流模板广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据为空]");
                    if (callback != null) {
                        callback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                // onAdLoaded fires before the interaction listener is attached and before the view
                // is added. A listener reacting to it still sees the container's previous content.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // Only the first ad is used; any further ads in the list are dropped.
                KsFeedAd ksFeedAd = list.get(0);
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        // Each click is recorded through reportEvent with a zero duration and then
                        // forwarded. A new callback model carrying the bean's app id and code id
                        // is built for every event.
                        reportEvent("sdk_feed_draw", adBean, 0L, "ad_click",
                                "广告点击: ");
                        JkLogUtils.d("请求快手信息流模板广告 onAdClicked: ");
                        if (listener != null) {
                            XzAdCallbackModel model = new XzAdCallbackModel(
                                    "kuaishou",
                                    adBean.getAppId(),
                                    adBean.getCodeId()
                            );
                            listener.onAdClick(model);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        // Show events follow the same pattern as clicks: report first, then pass a
                        // fresh callback model to the listener.
                        reportEvent("sdk_feed_draw", adBean, 0L, "ad_show",
                                "广告展示: ");
                        JkLogUtils.d("请求快手信息流模板广告 onAdShow: ");
                        if (listener != null) {
                            XzAdCallbackModel model = new XzAdCallbackModel(
                                    "kuaishou",
                                    adBean.getAppId(),
                                    adBean.getCodeId()
                            );
                            listener.onAdShow(model);
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        JkLogUtils.d("请求快手信息流模板广告 onDislikeClicked: ");
                        //dislike 召回的广告消失
                        container.removeAllViews();
                    }
                });

                // getFeedView builds the ad's view for this activity. If it returns null, the
                // container keeps its contents and no failure is reported, although onAdLoaded has
                // already been sent.
                View view = ksFeedAd.getFeedView(activity);
                if (view != null) {
                    // Clearing first leaves the container holding exactly one ad view, even when
                    // the same container is reused for a later request.
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        });
    }

    @Override
    public void loadFeedNativeAd(Context context, AdSourceBean.SourceInfoListBean adBean, IXzFeedNativeAdListener<List<IXzFeedAd>> listener, IXzAdRequestCallback callback) {
        // Loads self-rendered native ads and hands them to the listener wrapped as IXzFeedAd
        // objects. The caller does its own rendering, so no view or interaction listener is set up
        // here.
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            XzAdError xzError = new XzAdError(40000, "请求失败: [快手信息流自渲染广告>广告请求失败ksLoadManager=null]");
            if (callback != null) {
                callback.requestFailed(xzError.toString());
            }
            return;
        }
        long realCodeId;
        try {
            realCodeId = Long.parseLong(adBean.getCodeId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            XzAdError xzError = new XzAdError(40000, "请求失败: [快手信息流自渲染广告>快手代码位异常NumberFormatException]");
            if (callback != null) {
                callback.requestFailed(xzError.toString());
            }
            return;
        }
        // No width is passed, unlike the template feed scene; only adNum(1) and the code id are
        // set.
        KsScene adScene = new KsScene.Builder(realCodeId).adNum(1).build();
        ksLoadManager.loadNativeAd(adScene, new KsLoadManager.NativeAdListener() {

            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求快手信息流自渲染广告 onError: code=" + code + ",msg=" + msg);
                XzAdError xzError = new XzAdError(40000, "请求失败: [快手信息流自渲染广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + "code=" + code + ",msg=" + msg + "]");
                if (callback != null) {
                    callback.requestFailed(xzError.toString());
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                JkLogUtils.d("请求快手信息流自渲染广告 onNativeAdLoad: ");
                if (list == null || list.size() <= 0) {
                    XzAdError xzError = new XzAdError(40000, "请求失败: [快手信息流自渲染广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空]");
                    if (callback != null) {
                        callback.requestFailed(xzError.toString());
                    }
                    return;
                }
                // Every returned ad is wrapped, not just the first, so the listener's list has the
                // same length as the list the SDK delivered.
                List<IXzFeedAd> feedAdList = new ArrayList<>();
                for (KsNativeAd ad : list) {
                    XzFeedNativeAdImpl feedNativeAd = new XzFeedNativeAdImpl(
                            "kuaishou",
                            adBean, ad);
                    feedAdList.add(feedNativeAd);
                }
                // The listener receives the wrapped ads before callback.requestSuccess runs, so
                // any follow-up work the callback triggers happens after the listener already
                // holds them.
                if (listener != null) {
                    listener.onAdLoaded(feedAdList);
                }
                if (callback != null) {
                    callback.requestSuccess();
                }
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(Activity activity, AdSourceBean.SourceInfoListBean adBean, IXzRewardVideoAdListener listener, IXzAdRequestCallback callback) {
        // Loads one full-screen video and plays it on activity as soon as it arrives. Playback
        // events go to the listener, and clicks, shows and play errors are also reported under the
        // full-screen category.
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            XzAdError xzError = new XzAdError(40000, "广告错误: [快手全屏视频广告>ksLoadManager=null]");
            if (callback != null) {
                callback.requestFailed(xzError.toString());
            }
            return;
        }
        long realCodeId;
        try {
            realCodeId = Long.parseLong(adBean.getCodeId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            XzAdError xzError = new XzAdError(40000, "广告错误: [快手全屏视频广告>广告代码位错误NumberFormatException]");
            if (callback != null) {
                callback.requestFailed(xzError.toString());
            }
            return;
        }
        KsScene adScene = new KsScene.Builder(realCodeId).adNum(1).build();
        ksLoadManager.loadFullScreenVideoAd(adScene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求快手全屏视频广告 onError: ");
                XzAdError xzError = new XzAdError(40000, "请求失败: [快手全屏视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + "code=" + code + ",msg=" + msg + "]");
                if (callback != null) {
                    callback.requestFailed(xzError.toString());
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                JkLogUtils.d("请求快手全屏视频广告 onFullScreenVideoAdLoad: ");
                if (list == null || list.size() <= 0) {
                    XzAdError xzError = new XzAdError(40000, "广告错误: [快手全屏视频广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据为空]");
                    if (callback != null) {
                        callback.requestFailed(xzError.toString());
                    }
                    return;
                }
                // onAdLoaded fires as soon as the ad object arrives and before it is shown, so the
                // listener hears load and show as separate events.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                KsFullScreenVideoAd ksFullScreenVideoAd = list.get(0);
                // The interaction listener is attached before showFullScreenVideoAd is called, so
                // playback events raised during the show reach it.
                ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        JkLogUtils.d("请求快手全屏视频广告 onAdClicked: ");
                        reportEvent("sdk_full_screen_video", adBean, 0L, "ad_click",
                                "广告点击: ");
                        if (listener != null) {
                            XzAdCallbackModel model = new XzAdCallbackModel(
                                    "kuaishou",
                                    adBean.getAppId(),
                                    adBean.getCodeId()
                            );
                            listener.onAdClick(model);
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        JkLogUtils.d("请求快手全屏视频广告 onPageDismiss: ");
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        JkLogUtils.d("请求快手全屏视频广告 onVideoPlayError: ");
                        XzAdError xzError = new XzAdError(40000, "广告错误: [快手全屏视频广告>广告播放错误]");
                        reportEvent("sdk_full_screen_video", adBean, 0L, "ad_error",
                                xzError.toString());
                        if (listener != null) {
                            listener.onAdError(xzError.toString());
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        JkLogUtils.d("请求快手全屏视频广告 onVideoPlayStart: ");
                        reportEvent("sdk_full_screen_video", adBean, 0L, "ad_show",
                                "广告展示: ");
                        if (listener != null) {
                            XzAdCallbackModel model = new XzAdCallbackModel(
                                    "kuaishou",
                                    adBean.getAppId(),
                                    adBean.getCodeId()
                            );
                            listener.onAdShow(model);
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        JkLogUtils.d("请求快手全屏视频广告 onVideoPlayEnd: ");
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        JkLogUtils.d("请求快手全屏视频广告 onSkippedVideo: ");
                        if (listener != null) {
                            listener.onAdSkip();
                        }
                    }
                });
                // showLandscape(false) keeps playback in portrait. No callback.requestSuccess is
                // sent in this method; the listener's onAdLoaded is the only success signal.
                ksFullScreenVideoAd.showFullScreenVideoAd(activity,new KsVideoPlayConfig.Builder().showLandscape(false).build());
            }

            @Override
            public void onRequestResult(int i) {
                JkLogUtils.d("请求快手全屏视频广告 onRequestResult: ");
            }
        });
    }

    @Override
    public void loadInteractionExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean, final IXzInterstitialAdListener listener, final IXzAdRequestCallback callback) {
        // Loads one interstitial and shows it at once with sound on. Failures raised in this
        // method before or after the SDK answers carry code 50000, while errors the SDK reports
        // through onError carry 40000.
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            XzAdError xzAdError = new XzAdError(50000, "请求失败: [请求快手插屏广告>ksLoadManager=null]");
            if (callback != null) {
                callback.requestFailed(xzAdError.toString());
            }
            return;
        }
        long realCodeId;
        try {
            realCodeId = Long.parseLong(adBean.getCodeId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            XzAdError xzAdError = new XzAdError(50000, "请求失败: [请求快手插屏广告>广告代码位异常]");
            if (callback != null) {
                callback.requestFailed(xzAdError.toString());
            }
            return;
        }
        // No adNum is set for the interstitial scene, so the builder's own default count is left
        // in place.
        KsScene adScene = new KsScene.Builder(realCodeId).build();
        ksLoadManager.loadInterstitialAd(adScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求快手插屏广告 onError: code=" + code + ",msg=" + msg);
                XzAdError xzAdError = new XzAdError(40000, "请求失败: [请求快手插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + "code=" + code + ",msg=" + msg + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                JkLogUtils.d("请求快手插屏广告 onAdLoaded: ");
                if (list == null || list.size() <= 0) {
                    XzAdError xzAdError = new XzAdError(50000, "请求失败: [请求快手插屏广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:没有广告返回]");
                    if (callback != null) {
                        callback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                KsInterstitialAd ksInterstitialAd = list.get(0);
                // A non-empty list can still hold a null first element; that case is checked
                // separately and also ends as a failure.
                if (ksInterstitialAd == null) {
                    XzAdError xzAdError = new XzAdError(50000, "请求失败: [请求快手插屏广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:返回广告对象为空]");
                    if (callback != null) {
                        callback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                // onAdLoaded reaches the listener before the interaction listener is attached and
                // before the show begins.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        JkLogUtils.d("请求快手插屏广告 onAdClicked: ");
                        reportEvent("sdk_interstitial", adBean, 0L, "ad_click",
                                "广告点击: ");
                        if (listener != null) {
                            XzAdCallbackModel model = new XzAdCallbackModel(
                                    "kuaishou",
                                    adBean.getAppId(),
                                    adBean.getCodeId()
                            );
                            listener.onAdClick(model);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        JkLogUtils.d("请求快手插屏广告 onAdClosed: ");
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        JkLogUtils.d("请求快手插屏广告 onPageDismiss: ");
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        JkLogUtils.d("请求快手插屏广告 onVideoPlayError: ");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        JkLogUtils.d("请求快手插屏广告 onVideoPlayEnd: ");
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        JkLogUtils.d("请求快手插屏广告 onVideoPlayStart: ");
                    }

                    @Override
                    public void onSkippedAd() {
                        JkLogUtils.d("请求快手插屏广告 onSkippedAd: ");
                    }

                    @Override
                    public void onAdShow() {
                        JkLogUtils.d("请求快手插屏广告 onAdShow: ");
                        reportEvent("sdk_interstitial", adBean, 0L, "ad_show",
                                "广告展示: ");
                        if (listener != null) {
                            XzAdCallbackModel model = new XzAdCallbackModel(
                                    "kuaishou",
                                    adBean.getAppId(),
                                    adBean.getCodeId()
                            );
                            listener.onAdShow(model);
                        }
                    }
                });
                // Sound is enabled for playback. showInterstitialAd is called before
                // requestSuccess, so the callback reports success only after the show has been
                // started.
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
                if (callback != null) {
                    callback.requestSuccess();
                }
            }

            @Override
            public void onRequestResult(int i) {
                JkLogUtils.d("请求快手插屏广告 onRequestResult: ");
            }
        });
    }

    @Override
    public void loadKsContentPageAd(AdSourceBean.SourceInfoListBean adBean, IXzKsContentPageAdListener listener) {
        // Start time for the duration reported when the method finishes successfully.
        long currentTime = System.currentTimeMillis();
        // The request-start event is logged before any checks, so every call, including one that
        // fails at once, leaves a start record.
        reportEvent("sdk_ks_content_page", adBean, 0L, "ad_request_start", "请求开始: ");
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手内容联盟小视频广告>广告代码位异常ksLoadManager=null]");
            // Early failures are recorded as ad_request_failed with zero duration and are also
            // passed to onLoadError with the same text.
            reportEvent("sdk_ks_content_page", adBean, 0L, "ad_request_failed", xzAdError.toString());
            if (listener != null) {
                listener.onLoadError(xzAdError.toString());
            }
            return;
        }
        long realCodeId;
        try {
            realCodeId = Long.parseLong(adBean.getCodeId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手内容联盟小视频广告>广告代码位异常NumberFormatException]");
            reportEvent("sdk_ks_content_page", adBean, 0L, "ad_request_failed", xzAdError.toString());
            if (listener != null) {
                listener.onLoadError(xzAdError.toString());
            }
            return;
        }
        KsScene adScene = new KsScene.Builder(realCodeId).build();
        // loadContentPage returns the page object itself instead of answering through a callback,
        // so the rest of the method continues immediately with that page.
        KsContentPage ksContentPage = ksLoadManager.loadContentPage(adScene);
        // Page-load events are forwarded to the listener as they arrive. onLoadError passes a
        // fixed message and does not include the SDK's error string.
        ksContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            @Override
            public void onLoadError(KsContentPage ksContentPage, String s) {
                JkLogUtils.d("请求快手内容联盟: onLoadError:");
                if (listener != null) {
                    listener.onLoadError("onLoadError: ");
                }
            }

            @Override
            public void onLoadFinish(KsContentPage ksContentPage, int i) {
                JkLogUtils.d("请求快手内容联盟: onLoadFinish:");
                if (listener != null) {
                    listener.onLoadFinish();
                }
            }

            @Override
            public void onLoadStart(KsContentPage ksContentPage, int i) {
                JkLogUtils.d("请求快手内容联盟: onLoadStart: ");
                if (listener != null) {
                    listener.onLoadStart();
                }
            }
        });
        // The page listener and the video listener below have empty bodies, so those events are
        // received and ignored.
        ksContentPage.setPageListener(new KsContentPage.PageListener() {

            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {

            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem item) {

            }

            @Override
            public void onPagePause(KsContentPage.ContentItem item) {

            }

            @Override
            public void onPageResume(KsContentPage.ContentItem item) {

            }
        });

        ksContentPage.setVideoListener(new KsContentPage.VideoListener() {

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {

            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {

            }
        });
        // onLoadSuccess does not wait for the page-load listener, so onLoadStart, onLoadFinish or
        // onLoadError can still arrive after it.
        if (listener != null) {
            listener.onLoadSuccess(ksContentPage.getFragment());
        }
        // The duration covers only the synchronous setup in this method. For example, a start time
        // of 1000 ms and a current time of 1012 ms give 12; the page's own loading is not
        // included.
        reportEvent("sdk_ks_content_page", adBean, System.currentTimeMillis() - currentTime, "ad_request_success", "请求成功: ");
    }

    @Override
    public void loadRewardVideoAd(Activity activity, AdSourceBean.SourceInfoListBean adBean, IXzRewardVideoAdListener listener, IXzAdRequestCallback callback) {
        // Loads one reward video and plays it at once in portrait. The flow matches the
        // full-screen video, plus a reward event that reaches the listener only through
        // onRewardVerify.
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            XzAdError xzError = new XzAdError(40000, "请求失败: [快手激励视频广告>ksLoadManager=null]");
            if (callback != null) {
                callback.requestFailed(xzError.toString());
            }
            return;
        }
        long realCodeId;
        try {
            realCodeId = Long.parseLong(adBean.getCodeId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            XzAdError xzError = new XzAdError(40000, "请求失败: [快手激励视频广告>广告代码位错误NumberFormatException]");
            if (callback != null) {
                callback.requestFailed(xzError.toString());
            }
            return;
        }
        // adNum(1) asks for one ad; only the first element of the result is used.
        KsScene adScene = new KsScene.Builder(realCodeId).adNum(1).build();
        ksLoadManager.loadRewardVideoAd(adScene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求快手激励视频广告 onError: ");
                XzAdError xzError = new XzAdError(40000, "请求失败: [快手激励视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + "code=" + code + ",msg=" + msg + "]");
                if (callback != null) {
                    callback.requestFailed(xzError.toString());
                }
            }

            @Override
            public void onRequestResult(int code) {
                JkLogUtils.d("请求快手激励视频广告 onRequestResult: ");
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                JkLogUtils.d("请求快手激励视频广告 onRewardVideoAdLoad: ");
                if (list == null || list.size() <= 0) {
                    XzAdError xzError = new XzAdError(40000, "请求失败: [快手激励视频广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:但是广告数据为空]");
                    if (callback != null) {
                        callback.requestFailed(xzError.toString());
                    }
                    return;
                }
                // onAdLoaded fires before the interaction listener is attached and before showing
                // starts.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                KsRewardVideoAd ksRewardVideoAd = list.get(0);
                ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        JkLogUtils.d("请求快手激励视频广告 onAdClicked: ");
                        reportEvent("sdk_rewarded_video", adBean, 0L, "ad_click",
                                "广告点击: ");
                        if (listener != null) {
                            XzAdCallbackModel model = new XzAdCallbackModel(
                                    "kuaishou",
                                    adBean.getAppId(),
                                    adBean.getCodeId()
                            );
                            listener.onAdClick(model);
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        JkLogUtils.d("请求快手激励视频广告 onPageDismiss: ");
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        JkLogUtils.d("请求快手激励视频广告 onVideoPlayError: ");
                        XzAdError xzError = new XzAdError(40000, "广告错误: [快手激励视频广告>视频播放错误 code=" + code + ",extra=" + extra + "]");
                        reportEvent("sdk_rewarded_video", adBean, 0L, "ad_error",
                                xzError.toString());
                        if (listener != null) {
                            listener.onAdError(xzError.toString());
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        JkLogUtils.d("请求快手激励视频广告 onVideoPlayEnd: ");
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        JkLogUtils.d("请求快手激励视频广告 onVideoPlayStart: ");
                        reportEvent("sdk_rewarded_video", adBean, 0L, "ad_show",
                                "广告展示: ");
                        if (listener != null) {
                            XzAdCallbackModel model = new XzAdCallbackModel(
                                    "kuaishou",
                                    adBean.getAppId(),
                                    adBean.getCodeId()
                            );
                            listener.onAdShow(model);
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        JkLogUtils.d("请求快手激励视频广告 onRewardVerify: ");
                        if (listener != null) {
                            listener.onAdReward();
                        }
                    }
                });
                // showRewardVideoAd starts playback immediately. No callback.requestSuccess is
                // sent in this method.
                ksRewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
            }
        });
    }

    @Override
    public void loadSplashAd(Activity activity, AdSourceBean.SourceInfoListBean adBean, final ViewGroup container, final IXzSplashAdListener listener, final IXzAdRequestCallback callback) {
        // Loads a splash ad, builds its view and places it in container. The SDK delivers a single
        // ad object here rather than a list.
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            XzAdError xzError = new XzAdError(40000, "请求失败: [快手开屏广告>ksLoadManager=null]");
            if (callback != null) {
                callback.requestFailed(xzError.toString());
            }
            return;
        }
        long realCodeId;
        try {
            realCodeId = Long.parseLong(adBean.getCodeId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            XzAdError xzError = new XzAdError(40000, "请求失败: [快手开屏广告>广告代码位异常NumberFormatException]");
            if (callback != null) {
                callback.requestFailed(xzError.toString());
            }
            return;
        }
        // The splash scene sets only the code id; no width or ad count is given.
        KsScene adScene = new KsScene.Builder(realCodeId).build();
        ksLoadManager.loadSplashScreenAd(adScene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求快手开屏广告 onError: ");
                XzAdError xzError = new XzAdError(40000, "请求失败: [快手开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + "code=" + code + ",msg=" + msg + "]");
                if (callback != null) {
                    callback.requestFailed(xzError.toString());
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                JkLogUtils.d("请求快手开屏广告 onRequestResult: ");
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                JkLogUtils.d("请求快手开屏广告 onSplashScreenAdLoad: ");
                // A null ad object is treated as a failure, even though the SDK called its load
                // callback.
                if (splashScreenAd == null) {
                    XzAdError xzError = new XzAdError(40000, "广告错误: [快手开屏广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据为空]");
                    if (callback != null) {
                        callback.requestFailed(xzError.toString());
                    }
                    return;
                }
                // onAdLoaded is sent before the view is built. If the view or container then turns
                // out to be null, the caller receives onAdLoaded followed by requestFailed.
                if (listener != null) {
                    listener.onAdLoaded();
                }

                // The interaction listener is passed to getView itself, so it is bound when the
                // view is created.
                View view = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        JkLogUtils.d("请求快手开屏广告 onAdClicked: ");
                        reportEvent("sdk_splash", adBean, 0L, "ad_click",
                                "广告点击: ");
                        if (listener != null) {
                            XzAdCallbackModel model = new XzAdCallbackModel(
                                    "kuaishou",
                                    adBean.getAppId(),
                                    adBean.getCodeId()
                            );
                            listener.onAdClick(model);
                        }
                    }

                    @Override
                    public void onAdShowError(int code, String message) {
                        JkLogUtils.d("请求快手开屏广告 onAdShowError: ");
                        XzAdError xzError = new XzAdError(40000, "广告错误: [快手开屏广告>广告展示错误]");
                        reportEvent("sdk_splash", adBean, 0L, "ad_error",
                                xzError.toString());
                        if (listener != null) {
                            listener.onAdError(xzError.toString());
                        }
                    }

                    @Override
                    public void onAdShowEnd() {
                        JkLogUtils.d("请求快手开屏广告 onAdShowEnd: ");
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdShowStart() {
                        JkLogUtils.d("请求快手开屏广告 onAdShowStart: ");
                        reportEvent("sdk_splash", adBean, 0L, "ad_show",
                                "广告展示: ");
                        if (listener != null) {
                            XzAdCallbackModel model = new XzAdCallbackModel(
                                    "kuaishou",
                                    adBean.getAppId(),
                                    adBean.getCodeId()
                            );
                            listener.onAdShow(model);
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        JkLogUtils.d("请求快手开屏广告 onSkippedAd: ");
                        if (listener != null) {
                            listener.onAdSkip();
                        }
                    }

                    // The download-tips dialog callbacks have empty bodies, so those events are
                    // ignored.
                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }
                });
                // container is checked only here, after the load. A null container makes the
                // request fail at this point, and its value is written into the message.
                if (view != null && container != null) {
                    container.removeAllViews();
                    container.addView(view);
                } else {
                    XzAdError xzError = new XzAdError(40000, "广告错误: [快手开屏广告>广告请求成功codeId:" + adBean.getCodeId() + ",appError:广告View为空?container:" + container + "]");
                    if (callback != null) {
                        callback.requestFailed(xzError.toString());
                    }
                }
            }
        });
    }

    @Override
    public void preloadFeedExpressAd(Context context, AdSourceBean.SourceInfoListBean adBean, IXzAdRequestCallback callback) {
        // The callbacks wired in showPreloadFeedExpressAd keep the listener that was passed in, so
        // clearing the field here leaves an earlier preloaded feed ad reporting to its own show.
        mPreloadFeedExpressAdListener = null;// 预加载回调监听器置空
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手信息流模板预加载广告>ksLoadManager=null]");
            if (callback != null) {
                callback.requestFailed(xzAdError.toString());
            }
            return;
        }
        long realCodeId;
        try {
            realCodeId = Long.parseLong(adBean.getCodeId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手信息流模板预加载广告>广告请求成功,广告位异常NumberFormatException]");
            if (callback != null) {
                callback.requestFailed(xzAdError.toString());
            }
            return;
        }
        // The width comes from the supplied context rather than an activity, since none is
        // available on this path.
        KsScene adScene = new KsScene.Builder(realCodeId).width(DimenUtils.getDeviceWidthInPixel(context)).adNum(1).build();
        ksLoadManager.loadConfigFeedAd(adScene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求快手信息流模板广告 onError:code=" + code + ",msg=" + msg);
                XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手信息流模板预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + "code=" + code + ",msg=" + msg + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                JkLogUtils.d("请求快手信息流模板广告 onFeedAdLoad:");
                if (list == null || list.size() <= 0) {
                    XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手信息流模板预加载广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:" + "广告数据为空]");
                    if (callback != null) {
                        callback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                // Replaces any earlier preloaded feed ad, so only the most recent successful
                // preload can be shown. A failed preload leaves the earlier ad in place.
                mKsPreloadFeedExpressAD = list.get(0);
                if (callback != null) {
                    callback.requestSuccess();
                }
            }
        });
    }

    @Override
    public void preloadFullScreenVideoAd(Context context, AdSourceBean.SourceInfoListBean adBean, IXzAdRequestCallback callback) {
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手全屏视频预加载广告>ksLoadManager=null]");
            if (callback != null) {
                callback.requestFailed(xzAdError.toString());
            }
            return;
        }
        long realCodeId;
        try {
            realCodeId = Long.parseLong(adBean.getCodeId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手全屏视频预加载广告>广告代码位错误NumberFormatException]");
            if (callback != null) {
                callback.requestFailed(xzAdError.toString());
            }
            return;
        }
        KsScene adScene = new KsScene.Builder(realCodeId).adNum(1).build();
        ksLoadManager.loadFullScreenVideoAd(adScene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求快手预加载全屏视频广告 onError: ");
                XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手全屏视频预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + "code=" + code + ",msg=" + msg + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onRequestResult(int i) {
                JkLogUtils.d("请求快手预加载全屏视频广告 onRequestResult: ");
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                JkLogUtils.d("请求快手预加载全屏视频广告 onFullScreenVideoAdLoad: ");
                if (list == null || list.size() <= 0) {
                    XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手全屏视频预加载广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据为空]");
                    if (callback != null) {
                        callback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                // Replaces any earlier stored video; the failure paths above leave the previous
                // one untouched.
                mKsPreloadFullScreenVideoAD = list.get(0);
                if (callback != null) {
                    callback.requestSuccess();
                }
            }
        });
    }

    @Override
    public void preloadInteractionExpressAd(Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback callback) {
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            XzAdError xzAdError = new XzAdError(40000, "广告错误: [快手插屏预加载广告>ksLoadManager=null]");
            if (callback != null) {
                callback.requestFailed(xzAdError.toString());
            }
            return;
        }
        long realCodeId;
        try {
            realCodeId = Long.parseLong(adBean.getCodeId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            XzAdError xzAdError = new XzAdError(40000, "广告错误: [快手插屏预加载广告>广告位异常]");
            if (callback != null) {
                callback.requestFailed(xzAdError.toString());
            }
            return;
        }
        KsScene adScene = new KsScene.Builder(realCodeId).build();
        ksLoadManager.loadInterstitialAd(adScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求快手预加载插屏广告 onError: code=" + code + ",msg=" + msg);
                XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手插屏预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + "code=" + code + ",msg=" + msg + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onRequestResult(int i) {
                JkLogUtils.d("请求快手预加载插屏广告 onRequestResult: ");
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                JkLogUtils.d("请求快手预加载插屏广告 onInterstitialAdLoad: ");
                if (list == null || list.size() <= 0) {
                    XzAdError xzAdError = new XzAdError(40000, "广告错误: [快手插屏预加载广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:但是广告返回数据为空]");
                    if (callback != null) {
                        callback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                // Unlike the direct interstitial load, the first element is stored without a null
                // test; a null entry would then read as absent in the check and show methods.
                KsInterstitialAd ksInterstitialAd = list.get(0);
                // The map is created on the first successful preload, which is why the check,
                // remove and show methods all test it for null first.
                if (preloadInteractionAdMap == null) {
                    preloadInteractionAdMap = new HashMap<>();
                }
                // A second preload for the same location code replaces the earlier ad. For
                // example, preloading location A twice and then B leaves a size of 2. HashMap also
                // accepts a null location code as a key.
                preloadInteractionAdMap.put(adBean.getAdLocationCode(), ksInterstitialAd);
                JkLogUtils.d("请求快手插屏预加载广告 保存Map:size=" + preloadInteractionAdMap.size());
                if (callback != null) {
                    callback.requestSuccess();
                }
            }
        });
    }

    @Override
    public void preloadRewardVideoAd(Context context, AdSourceBean.SourceInfoListBean adBean, IXzAdRequestCallback callback) {
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        if (ksLoadManager == null) {
            XzAdError xzError = new XzAdError(40000, "请求失败: [快手激励视频预加载广告>ksLoadManager=null]");
            if (callback != null) {
                callback.requestFailed(xzError.toString());
            }
            return;
        }
        long realCodeId;
        try {
            realCodeId = Long.parseLong(adBean.getCodeId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            XzAdError xzError = new XzAdError(40000, "请求失败: [快手激励视频预加载广告>广告代码位错误NumberFormatException]");
            if (callback != null) {
                callback.requestFailed(xzError.toString());
            }
            return;
        }
        KsScene adScene = new KsScene.Builder(realCodeId).adNum(1).build();
        ksLoadManager.loadRewardVideoAd(adScene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求快手预加载激励视频广告 onError: ");
                XzAdError xzError = new XzAdError(40000, "请求失败: [快手激励视频预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + "code=" + code + ",msg=" + msg + "]");
                if (callback != null) {
                    callback.requestFailed(xzError.toString());
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                JkLogUtils.d("请求快手预加载激励视频广告 onRequestResult: " + adNumber);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                JkLogUtils.d("请求快手预加载激励视频广告 onRewardVideoAdLoad: ");
                if (list == null || list.size() <= 0) {
                    XzAdError xzError = new XzAdError(40000, "请求失败: [快手激励视频预加载广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据为空]");
                    if (callback != null) {
                        callback.requestFailed(xzError.toString());
                    }
                    return;
                }
                // Replaces any earlier stored reward video; a failed preload leaves the previous
                // one in place.
                mKsPreloadRewardVideoAD = list.get(0);
                if (callback != null) {
                    callback.requestSuccess();
                }
            }
        });
    }

    @Override
    public void removeHasPreloadInteractionAdByLocationCode(String adLocationCode, AdSourceBean.SourceInfoListBean adBean) {
        // Removes the stored interstitial for adLocationCode if there is one; adBean is unused.
        // With no map or no matching entry, the call does nothing.
        if (preloadInteractionAdMap != null && preloadInteractionAdMap.size() > 0 && preloadInteractionAdMap.containsKey(adLocationCode)) {
            preloadInteractionAdMap.remove(adLocationCode);
        }
    }

    @Override
    public void showPreloadFeedExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean, IXzPreloadFeedExpressAdListener listener) {
        // Stored in the field as the last show's listener. The callbacks below report to the
        // parameter, so a later show or preload leaves this ad's events with this caller.
        mPreloadFeedExpressAdListener = listener;
        // With no stored ad, an ad_error is reported through the reportEvent overload that takes
        // the extra true argument, and the listener gets onAdError.
        if (mKsPreloadFeedExpressAD == null) {
            XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手信息流模板预加载广告>预加载激励视频广告数据为空]");
            reportEvent("sdk_feed_draw", true, adBean, 0L, "ad_error", xzAdError.toString());
            if (listener != null) {
                listener.onAdError(xzAdError.toString());
            }
            return;
        }
        // The stored ad is not cleared after showing, so a second call works on the same ad object
        // with the new caller's interaction listener.
        mKsPreloadFeedExpressAD.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                JkLogUtils.d("请求快手信息流模板广告 onAdClicked:");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel(
                            "kuaishou",
                            adBean.getAppId(),
                            adBean.getCodeId()
                    );
                    listener.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onDislikeClicked() {

            }

            @Override
            public void onAdShow() {
                JkLogUtils.d("请求快手信息流模板广告 onAdShow:");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel(
                            "kuaishou",
                            adBean.getAppId(),
                            adBean.getCodeId()
                    );
                    listener.onAdShow(adCallbackModel);
                }
            }
        });
        // getFeedView may return null; that value is still passed to onAdLoaded unchanged.
        View view = mKsPreloadFeedExpressAD.getFeedView(activity);
        // onAdLoaded goes through the field, which this method set from listener at its start.
        if (mPreloadFeedExpressAdListener != null) {
            mPreloadFeedExpressAdListener.onAdLoaded(view);
        }
    }

    @Override
    public void showPreloadFullScreenVideo(Activity activity, final AdSourceBean.SourceInfoListBean adBean, final IXzRewardVideoAdListener listener) {
        if (mKsPreloadFullScreenVideoAD == null) {
            XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手全屏视频预加载广告>mKsPreloadFullScreenVideoAD=null]");
            reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_error", xzAdError.toString());
            if (listener != null) {
                listener.onAdError(xzAdError.toString());
            }
            return;
        }
        // A stored ad can exist and still fail this check, which is why the field's null test
        // alone is not enough before showing.
        if (mKsPreloadFullScreenVideoAD.isAdEnable()) {
            mKsPreloadFullScreenVideoAD.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    JkLogUtils.d("请求快手预加载全屏视频广告 onAdClicked: ");
                    reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_click",
                            "广告点击: ");
                    if (listener != null) {
                        XzAdCallbackModel model = new XzAdCallbackModel(
                                "kuaishou",
                                adBean.getAppId(),
                                adBean.getCodeId()
                        );
                        listener.onAdClick(model);
                    }
                }

                @Override
                public void onPageDismiss() {
                    JkLogUtils.d("请求快手预加载全屏视频广告 onPageDismiss: ");
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    JkLogUtils.d("请求快手预加载全屏视频广告 onVideoPlayError: ");
                    XzAdError xzError = new XzAdError(40000, "请求失败: [快手全屏视频预加载广告>广告播放错误]");
                    reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_error",
                            xzError.toString());
                    if (listener != null) {
                        listener.onAdError(xzError.toString());
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    JkLogUtils.d("请求快手预加载全屏视频广告 onVideoPlayStart: ");
                    reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_show",
                            "广告展示: ");
                    if (listener != null) {
                        // On this preload path onAdLoaded is sent at playback start, immediately
                        // before onAdShow, because the preload request itself had no listener to
                        // notify.
                        listener.onAdLoaded();
                        XzAdCallbackModel model = new XzAdCallbackModel(
                                "kuaishou",
                                adBean.getAppId(),
                                adBean.getCodeId()
                        );
                        listener.onAdShow(model);
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    JkLogUtils.d("请求快手预加载全屏视频广告 onVideoPlayEnd: ");
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    JkLogUtils.d("请求快手预加载全屏视频广告 onSkippedVideo: ");
                    if (listener != null) {
                        listener.onAdSkip();
                    }
                }
            });
            // The stored video stays in the field after this call, so a later call tries to show
            // the same ad again.
            mKsPreloadFullScreenVideoAD.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
        } else {
            XzAdError xzAdError = new XzAdError(40000, "请求失败: [快手全屏视频预加载广告>快手预加载全屏广告失败,广告已失效]");
            reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_error", xzAdError.toString());
            if (listener != null) {
                listener.onAdError(xzAdError.toString());
            }
        }
    }

    @Override
    public void showPreloadInteractionAd(Activity activity, String adLocationCode, final AdSourceBean.SourceInfoListBean adBean, final IXzInterstitialAdListener listener) {
        // A missing or empty map and a missing entry both end with ad_error and onAdError; only
        // the message differs.
        if (preloadInteractionAdMap == null || preloadInteractionAdMap.size() <= 0) {
            JkLogUtils.d("广告请求成功,但是预加载广告对象为空");
            XzAdError xzAdError = new XzAdError(40000, "广告错误: [快手插屏预加载广告>广告请求成功,但是预加载广告为空]");
            reportEvent("sdk_interstitial", true, adBean, 0L, "ad_error", xzAdError.toString());
            if (listener != null) {
                listener.onAdError(xzAdError.toString());
            }
            return;
        }
        // Looked up by the adLocationCode argument, not by adBean.getAdLocationCode(). It must
        // equal the location code the ad was stored under in preloadInteractionExpressAd. The
        // entry stays in the map after showing, so showing the same code twice reuses the same ad
        // until removeHasPreloadInteractionAdByLocationCode drops it.
        KsInterstitialAd ksInterstitialAd = preloadInteractionAdMap.get(adLocationCode);
        if (ksInterstitialAd == null) {
            JkLogUtils.d("广告请求成功,但是预加载广告对象为空");
            XzAdError xzAdError = new XzAdError(40000, "广告错误: [快手插屏预加载广告>广告请求成功,但是预加载广告对象为空]");
            reportEvent("sdk_interstitial", true, adBean, 0L, "ad_error", xzAdError.toString());
            if (listener != null) {
                listener.onAdError(xzAdError.toString());
            }
            return;
        }
        ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                JkLogUtils.d("请求快手预加载插屏广告 onAdClicked: ");
                reportEvent("sdk_interstitial", true, adBean, 0L, "ad_click",
                        "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel model = new XzAdCallbackModel(
                            "kuaishou",
                            adBean.getAppId(),
                            adBean.getCodeId()
                    );
                    listener.onAdClick(model);
                }
            }

            @Override
            public void onAdClosed() {
                JkLogUtils.d("请求快手预加载插屏广告 onAdClosed: ");
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onPageDismiss() {
                JkLogUtils.d("请求快手预加载插屏广告 onPageDismiss: ");
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                JkLogUtils.d("请求快手预加载插屏广告 onVideoPlayError: ");
            }

            @Override
            public void onVideoPlayEnd() {
                JkLogUtils.d("请求快手预加载插屏广告 onVideoPlayEnd: ");
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayStart() {
                JkLogUtils.d("请求快手预加载插屏广告 onVideoPlayStart: ");
            }

            @Override
            public void onSkippedAd() {
                JkLogUtils.d("请求快手预加载插屏广告 onSkippedAd: ");
            }

            @Override
            public void onAdShow() {
                JkLogUtils.d("请求快手预加载插屏广告 onAdShow: ");
                reportEvent("sdk_interstitial", true, adBean, 0L, "ad_show",
                        "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel model = new XzAdCallbackModel(
                            "kuaishou",
                            adBean.getAppId(),
                            adBean.getCodeId()
                    );
                    listener.onAdShow(model);
                }
            }
        });
        // Sound is enabled, as in the direct interstitial path.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
        ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
        // onAdLoaded is sent only after showInterstitialAd has been called, so on this path the
        // listener hears it once the show has started.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void showPreloadRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adBean, IXzRewardVideoAdListener listener) {
        if (mKsPreloadRewardVideoAD == null) {
            XzAdError xzError = new XzAdError(40000, "广告错误: [快手激励视频预加载广告>预加载激励视频数据为空mKsPreloadRewardVideoAD=null]");
            reportEvent("sdk_rewarded_video", true, adBean, 0L, "ad_error",
                    xzError.toString());
            if (listener != null) {
                listener.onAdError(xzError.toString());
            }
            return;
        }
        if (mKsPreloadRewardVideoAD.isAdEnable()) {
            mKsPreloadRewardVideoAD.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    JkLogUtils.d("请求快手预加载激励视频广告 onAdClicked: ");
                    reportEvent("sdk_rewarded_video", true, adBean, 0L, "ad_click",
                            "广告点击: ");
                    if (listener != null) {
                        XzAdCallbackModel model = new XzAdCallbackModel(
                                "kuaishou",
                                adBean.getAppId(),
                                adBean.getCodeId()
                        );
                        listener.onAdClick(model);
                    }
                }

                @Override
                public void onPageDismiss() {
                    JkLogUtils.d("请求快手预加载激励视频广告 onPageDismiss: ");
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    JkLogUtils.d("请求快手预加载激励视频广告 onVideoPlayError: ");
                    XzAdError xzError = new XzAdError(40000, "广告错误: [快手激励视频预加载广告>视频播放错误]");
                    reportEvent("sdk_rewarded_video", true, adBean, 0L, "ad_error",
                            xzError.toString());
                    if (listener != null) {
                        listener.onAdError(xzError.toString());
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    // Here the report comes before the log line, but as elsewhere the show event
                    // is tied to playback start.
                    reportEvent("sdk_rewarded_video", true, adBean, 0L, "ad_show",
                            "广告展示: ");
                    JkLogUtils.d("请求快手预加载激励视频广告 onVideoPlayStart: ");
                    if (listener != null) {
                        XzAdCallbackModel model = new XzAdCallbackModel(
                                "kuaishou",
                                adBean.getAppId(),
                                adBean.getCodeId()
                        );
                        listener.onAdShow(model);
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    JkLogUtils.d("请求快手预加载激励视频广告 onVideoPlayEnd: ");
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }

                @Override
                public void onRewardVerify() {
                    JkLogUtils.d("请求快手预加载激励视频广告 onRewardVerify: ");
                    if (listener != null) {
                        listener.onAdReward();
                    }
                }
            });
            // Playback is portrait, and the stored ad remains in the field after this call.
            mKsPreloadRewardVideoAD.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
        } else {
            XzAdError xzError = new XzAdError(40000, "广告错误: [快手激励视频预加载广告>预加载激励视频数据不可用]");
            reportEvent("sdk_rewarded_video", true, adBean, 0L, "ad_error", xzError.toString());
            if (listener != null) {
                listener.onAdError(xzError.toString());
            }
        }
    }
}
