/*
 * Adapts the Stt ad SDK to this library's provider methods through one lazily created instance.
 * Each request builds an SDK ad object with an anonymous listener that forwards SDK events. Direct
 * loads (feed template, feed native list, full-screen video, interstitial, reward video and
 * splash) display or hand over the ad as soon as it loads and report the outcome through
 * IXzAdRequestCallback, while display events go to the caller's listener. Preload methods only
 * fetch the ad and keep it in a field or, for interstitials, a map keyed by ad location code. A
 * later show call stores the caller's listener where the preloaded ad's callbacks look for it, so
 * preload must run before show. Where click and exposure are handled here, reportEvent is called
 * before the listener is told, and banner requests fail at once.
 */
package com.zenreren.adsdk.core.ad.provider.stt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzPreVideoAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.entity.impl.XzFeedNativeAdImpl;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.XzAdError;
import com.zenreren.sdk.api.AdInterface;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.VideoConfig;
import com.zenreren.sdk.api.dl.AppDownloadConfirmListener;
import com.zenreren.sdk.api.feedlist.AdSize;
import com.zenreren.sdk.api.feedlist.FeedListNativeAdListener;
import com.zenreren.sdk.api.feedlist.NativeAd;
import com.zenreren.sdk.api.feedlist.NativeAdData;
import com.zenreren.sdk.api.feedlist.NativeExpressAd3;
import com.zenreren.sdk.api.feedlist.NativeExpressAdData;
import com.zenreren.sdk.api.feedlist.NativeExpressAdListener;
import com.zenreren.sdk.api.feedlist.NativeExpressLoadListener;
import com.zenreren.sdk.api.interstitial.InterstitialAd;
import com.zenreren.sdk.api.interstitial.InterstitialAdListener;
import com.zenreren.sdk.api.splash.SplashAd;
import com.zenreren.sdk.api.splash.SplashAdExtListener;
import com.zenreren.sdk.api.video.FullScreenVideoAd;
import com.zenreren.sdk.api.video.FullScreenVideoAdListener;
import com.zenreren.sdk.api.video.RewardVideoAd;
import com.zenreren.sdk.api.video.RewardVideoAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most methods keep their SDK ad object in a field of this one shared instance. A second request
 * of the same kind replaces what the first stored, while the first request's listener can still
 * receive SDK events afterwards.
 */
public class XzSttAdProvider extends AbsXzSttAdProvider {


    /**
     * 私有化构造函数
     */
    private XzSttAdProvider() {
    }

    /**
     * 内部静态单例类
     */
    public static class XzSttAdHelperHolder {
        /**
         * The JVM initializes the holder class once, on first access and under its class-init
         * lock, so get() needs no synchronization and the provider is not created until something
         * asks for it.
         */
        public static final XzSttAdProvider HOLDER = new XzSttAdProvider();
    }

    /**
     * 外部获取单例类
     */
    public static XzSttAdProvider get() {
        return XzSttAdProvider.XzSttAdHelperHolder.HOLDER;
    }


    /**
     * 请求Banner广告(不支持)
     */
    @Override
    public void loadBannerAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                             ViewGroup container, IXzBannerAdListener listener, IXzAdRequestCallback callback) {
        // Fails at once without creating any SDK object. The banner listener is never called, and
        // with a null callback the call does nothing at all.
        if (callback != null) {
            callback.requestFailed("Stt广告不支持Banner");
        }
    }

    /**
     * 请求Feed广告(模板)
     */
    @Override
    public void loadFeedExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                  final ViewGroup container, final IXzFeedExpressAdListener listener, final IXzAdRequestCallback callback) {
        // MATCH_PARENT width with WRAP_CONTENT height asks the template to fill the container's
        // width and choose its own height.
        AdSize adSize = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same builder chain is repeated in loadFeedNativeAd and preloadFeedExpressAd, so a
        // change to the video settings has to be made in all three places.
        VideoConfig config = new VideoConfig.Builder()
                .setAutoPlayMuted(true) //是否静音
                .setEnableDetailPage(false) //是否开启详情页
                .setNeedCoverImage(false)   //是否需要封面图片
                .setVideoPlayPolicy(1)
                .setContainerRender(1)
                .setAutoPlayPolicy(1)
                .build();
        // adBean.getCodeId() + "" gives the id's string form whatever its declared type, and a
        // null id becomes the text null instead of throwing. The load listener below only renders.
        // The container is filled later, in the render listener, once rendering succeeds.
        NativeExpressAd3 nativeExpressAd = new NativeExpressAd3(adBean.getCodeId() + "", 1, adSize, new NativeExpressLoadListener() {
            @Override
            public void onAdError(ErrorInfo sdkError) {
                // A load-stage failure reaches only the request callback. No reportEvent is sent,
                // and the container keeps whatever it held before.
                JkLogUtils.d("请求Stt信息流模板广告 onAdError: " + sdkError);
                XzAdError appError = new XzAdError(60000, "广告错误: [Stt信息流模板广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(appError.toString());
                }
            }

            @Override
            public void onAdLoaded(List<NativeExpressAdData> adList) {
                JkLogUtils.d("请求Stt信息流模板广告 onAdLoaded: ");
                // Only the first ad of the list is rendered, and any others are dropped. A null or
                // empty list takes the else branch and is reported as a failure even though the
                // SDK called onAdLoaded.
                if (adList != null && adList.size() > 0) {
                    // Declared final so the render listener can read the rendered view from it.
                    // The render call that follows passes the activity given to this method and a
                    // null third argument.
                    final NativeExpressAdData adData = adList.get(0);
                    //渲染模板
                    adData.render(activity, new NativeExpressAdListener() {
                        @Override
                        public void onADClicked() {
                            JkLogUtils.d("请求Stt信息流模板广告 onADClicked: ");
                            // reportEvent runs before the listener check, so the click is recorded
                            // even when the caller passed no listener.
                            reportEvent("sdk_feed_draw", adBean, 0, "ad_click", "广告点击: ");
                            if (listener != null) {
                                // A fresh callback model is built for each event from the fixed
                                // tag "stt" and the bean's app and code ids, and the listener
                                // receives that model.
                                XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                                listener.onAdClick(adCallbackModel);
                            }
                        }

                        @Override
                        public void onADClosed() {
                            JkLogUtils.d("请求Stt信息流模板广告 onADClosed: ");
                            if (listener != null) {
                                // Close is only forwarded. The ad view stays in the container and
                                // no event is reported.
                                listener.onAdClose();
                            }
                        }

                        @Override
                        public void onADExposed() {
                            JkLogUtils.d("请求Stt信息流模板广告 onADExposed: ");
                            // Exposure, not render success, is what triggers the ad_show report
                            // and onAdShow. A view that is attached but never exposed therefore
                            // produces no show event.
                            reportEvent("sdk_feed_draw", adBean, 0, "ad_show", "广告展示: ");
                            //展示模板Feed信息流广告
                            if (listener != null) {
                                XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                                listener.onAdShow(adCallbackModel);
                            }
                        }

                        @Override
                        public void onADRenderFail() {
                            JkLogUtils.d("请求Stt信息流模板广告 onADRenderFail: ");
                            // Render failure after a successful load is both reported and returned
                            // as a failed request. The callback therefore learns the outcome only
                            // when rendering ends, not when loading ends.
                            XzAdError appError = new XzAdError(60000, "请求失败: [Stt信息流模板广告>渲染失败onADRenderFail]");
                            reportEvent("sdk_feed_draw", adBean, 0, "ad_error", appError.toString());
                            if (callback != null) {
                                callback.requestFailed(appError.toString());
                            }
                        }

                        @Override
                        public void onADRenderSuccess() {
                            JkLogUtils.d("请求Stt信息流模板广告 onADRenderSuccess: ");
                            // Success is declared only after a rendered view is obtained and
                            // attached, so requestSuccess means the ad is actually inside the
                            // container.
                            View view = adData.getView();
                            if (view != null) {
                                // Clearing first leaves exactly one ad view when the same
                                // container is reused for another request.
                                container.removeAllViews();
                                container.addView(view);
                                if (callback != null) {
                                    callback.requestSuccess();
                                }
                            } else {
                                // A rendered ad without a view is treated like a render failure:
                                // it is reported with ad_error, and the request fails.
                                JkLogUtils.d("请求Stt信息流模板广告 失败: 请求成功,但是广告View获取失败");
                                XzAdError appError = new XzAdError(60000, "请求失败: [Stt信息流模板广告>请求成功,但是广告View获取失败]");
                                reportEvent("sdk_feed_draw", adBean, 0, "ad_error", appError.toString());
                                if (callback != null) {
                                    callback.requestFailed(appError.toString());
                                }
                            }
                        }

                        @Override
                        public void onAdError(ErrorInfo errorInfo) {
                            // This is an SDK error during rendering. Unlike onADRenderFail, it
                            // goes to the callback without a reportEvent call.
                            JkLogUtils.d("请求Stt信息流模板广告 onAdError: " + errorInfo);
                            XzAdError appError = new XzAdError(60000, "广告错误: [Stt信息流模板广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + errorInfo + "]");
                            if (callback != null) {
                                callback.requestFailed(appError.toString());
                            }
                        }
                    }, null);
                } else {
                    // The load answered but gave nothing to render, so the request fails with the
                    // empty-result text.
                    JkLogUtils.d("请求Stt信息流模板广告 失败: Stt模板信息流广告请求成功");
                    XzAdError appError = new XzAdError(60000, "广告错误: [Stt信息流模板广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告返回为空]");
                    if (callback != null) {
                        callback.requestFailed(appError.toString());
                    }
                }
            }
        }, true, config);
        //添加下载确认
        nativeExpressAd.setDownloadConfirmListener(AppDownloadConfirmListener.DEFAULT);
        // The download confirmation is set before load so that it is in place for whatever this
        // request returns. nativeExpressAd is a local variable, so nothing in this class can reach
        // it after the method returns.
        nativeExpressAd.load(activity);
    }

    /**
     * 加载Feed自渲染广告(列表)
     */
    @Override
    public void loadFeedNativeAd(Context context, final AdSourceBean.SourceInfoListBean adBean,
                                 final IXzFeedNativeAdListener<List<IXzFeedAd>> listener, final IXzAdRequestCallback callback) {
        // The same video settings as the template path. Here they apply to the loaded
        // NativeAdData, which the caller renders itself.
        VideoConfig config = new VideoConfig.Builder()
                .setAutoPlayMuted(true) //是否静音
                .setEnableDetailPage(false) //是否开启详情页
                .setNeedCoverImage(false)   //是否需要封面图片
                .setVideoPlayPolicy(1)
                .setContainerRender(1)
                .setAutoPlayPolicy(1)
                .build();
        // Nothing is rendered or attached here. Each loaded NativeAdData is wrapped and handed to
        // the listener, so display and its events are left to the caller and the wrappers.
        NativeAd nativeAd = new NativeAd(adBean.getCodeId() + "", 1, new FeedListNativeAdListener() {
            @Override
            public void onAdError(ErrorInfo sdkError) {
                // As in the template path, a load error is not passed to reportEvent. Only the
                // callback hears of it.
                JkLogUtils.d("请求Stt信息流自渲染广告 onAdError: " + sdkError);
                XzAdError appError = new XzAdError(60000, "请求失败: [Stt信息流自渲染广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(appError.toString());
                }
            }

            @Override
            public void onAdLoaded(List<NativeAdData> adData) {
                JkLogUtils.d("请求Stt信息流自渲染广告 onAdLoaded: ");
                // Every returned ad is wrapped in SDK order, each with the same bean and the "stt"
                // tag. For example, three NativeAdData items give a list of three
                // XzFeedNativeAdImpl in the same order.
                if (adData != null && adData.size() > 0) {
                    List<IXzFeedAd> feedAdList = new ArrayList<>();
                    for (NativeAdData ad : adData) {
                        XzFeedNativeAdImpl feedNativeAd = new XzFeedNativeAdImpl("stt", adBean, ad);
                        feedAdList.add(feedNativeAd);
                    }
                    // The listener gets the list before the callback hears of success, so code
                    // driven by the callback finds the ads already delivered.
                    if (listener != null) {
                        listener.onAdLoaded(feedAdList);
                    }
                    if (callback != null) {
                        callback.requestSuccess();
                    }
                } else {
                    // For a null or empty list only the callback is told, as a failure. The
                    // listener's onAdLoaded is not called in this case.
                    XzAdError appError = new XzAdError(60000, "请求失败: [Stt插屏广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:但是广告数据为空]");
                    if (callback != null) {
                        callback.requestFailed(appError.toString());
                    }
                }
            }
        }, true, config);
        //添加下载确认
        nativeAd.setDownloadConfirmListener(AppDownloadConfirmListener.DEFAULT);
        // Loads with the plain Context that was passed in. This method renders nothing itself, so
        // it needs no Activity.
        nativeAd.load(context);
    }


    /**
     * 加载全屏视频广告
     */
    @Override
    public void loadFullScreenVideoAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean, final IXzRewardVideoAdListener listener, final IXzAdRequestCallback callback) {
        // Only muting is configured for full-screen video. The detail-page, cover and policy
        // settings used by the feed paths are left at the builder's defaults.
        VideoConfig videoConfig = new VideoConfig.Builder()
                .setAutoPlayMuted(true) //是否静音
                .build();
        // The instance this load is for, which the listener shows when it loads.
        final FullScreenVideoAd[] loadAd = new FullScreenVideoAd[1];
        // Each call overwrites mSTTFullScreenVideoAD and leaves the earlier instance as it was.
        // Unlike the other direct loads, no download-confirm listener is set for this ad kind.
        mSTTFullScreenVideoAD = new FullScreenVideoAd(adBean.getCodeId() + "", new FullScreenVideoAdListener() {
            @Override
            public void onAdLoaded(AdInterface adInterface) {
                JkLogUtils.d("请求Stt全屏视频广告 onAdLoaded: ");
                // The listener hears onAdLoaded before the show attempt, so it is told of the load
                // even when the instance then turns out to be recycled and the request fails.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // This checks and shows the instance created by this call, even when the method
                // has run again before this load finished and the field holds a newer one.
                if (loadAd[0] != null) {
                    if (!loadAd[0].isRecycled()) {
                        // Shown straight from the load callback with no Activity argument, and
                        // requestSuccess follows the show call. Success therefore means show was
                        // invoked, not that an exposure happened.
                        loadAd[0].show();
                        if (callback != null) {
                            callback.requestSuccess();
                        }
                    } else {
                        JkLogUtils.d("请求Stt全屏视频广告 失败: Stt全屏视频广告已经被释放");
                        XzAdError appError = new XzAdError(60000, "广告错误: [Stt全屏视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:全屏视频广告已经被释放]");
                        if (callback != null) {
                            callback.requestFailed(appError.toString());
                        }
                    }
                } else {
                    // loadAd[0] is assigned right after construction and before load, so it is
                    // null here only if the SDK calls this listener before that assignment runs.
                    JkLogUtils.d("请求Stt全屏视频广告 失败: Stt全屏视频广告内容为空");
                    XzAdError appError = new XzAdError(60000, "广告错误: [Stt全屏视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:全屏视频广告数据为空mSTTFullScreenVideoAD=null]");
                    if (callback != null) {
                        callback.requestFailed(appError.toString());
                    }
                }
            }

            @Override
            public void onAdVideoCached() {
                JkLogUtils.d("请求Stt全屏视频广告 onAdVideoCached: ");
                if (listener != null) {
                    listener.onVideoCached();
                }
            }

            @Override
            public void onAdShow() {
                // onAdShow is only logged. onAdExposure is what calls reportEvent and
                // listener.onAdShow.
                JkLogUtils.d("请求Stt全屏视频广告 onAdShow: ");
            }

            @Override
            public void onAdClicked() {
                JkLogUtils.d("请求Stt全屏视频广告 onAdClicked: ");
                // Reported before the listener is told, so a click is recorded even without a
                // listener.
                reportEvent("sdk_full_screen_video", adBean, 0, "ad_click", "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onAdExposure() {
                JkLogUtils.d("请求Stt全屏视频广告 onAdExposure: ");
                reportEvent("sdk_full_screen_video", adBean, 0, "ad_show", "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdShow(adCallbackModel);
                }
            }

            @Override
            public void onAdVideoCompleted() {
                JkLogUtils.d("请求Stt全屏视频广告 onAdVideoCompleted: ");
                if (listener != null) {
                    // Completion reaches the caller through the reward-video listener type, which
                    // this method reuses for full-screen video.
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onAdDismissed() {
                JkLogUtils.d("请求Stt全屏视频广告 onAdDismissed: ");
                if (listener != null) {
                    // Closing only notifies the listener. The field keeps referring to the
                    // dismissed instance until the next call replaces it.
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdError(ErrorInfo sdkError) {
                // Every SDK error here goes to the request callback only. The listener is not
                // told, and no reportEvent is sent.
                JkLogUtils.d("请求Stt全屏视频广告 onAdError: " + sdkError);
                XzAdError appError = new XzAdError(60000, "请求失败: [Stt全屏视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(appError.toString());
                }
            }
        }, videoConfig);
        // Set before load so that the listener, whose onAdLoaded reads loadAd[0], already knows
        // its own instance when the SDK answers.
        loadAd[0] = mSTTFullScreenVideoAD;
        // Loads with the Activity given. The ad is shown later from onAdLoaded without being
        // passed an Activity again.
        mSTTFullScreenVideoAD.load(activity);
    }


    /**
     * 请求-插屏广告
     */
    @Override
    public void loadInteractionExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                         final IXzInterstitialAdListener listener, final IXzAdRequestCallback callback) {
        // Only muting is configured, as for the full-screen video.
        VideoConfig videoConfig = new VideoConfig.Builder()
                .setAutoPlayMuted(true) //是否静音
                .build();
        if (mSttInteractionHalfAD != null) {
            mSttInteractionHalfAD = null;
        }
        // Fixed 300 by 450 size, the same one preloadInteractionExpressAd passes.
        AdSize adSize = new AdSize(300, 450);
        // This listener reaches its ad through the field mSttInteractionHalfAD, not through a
        // captured instance as the video loads do. A second interstitial request made before this
        // one loads therefore changes what onAdLoaded shows.
        mSttInteractionHalfAD = new InterstitialAd(adBean.getCodeId() + "", new InterstitialAdListener() {
            @Override
            public void onAdVideoCached() {
                JkLogUtils.d("请求Stt插屏广告 onAdVideoCached: ");
                if (listener != null) {
                    listener.onVideoCached();
                }
            }
            @Override
            public void onAdShow() {
                JkLogUtils.d("请求Stt插屏广告 onAdShow: ");
            }
            @Override
            public void onAdClicked() {
                JkLogUtils.d("请求Stt插屏广告 onAdClicked: ");
                // The event group "sdk_interstitial" is shared with the preload interstitial path,
                // which adds the extra true argument.
                reportEvent("sdk_interstitial", adBean, 0, "ad_click", "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClick(adCallbackModel);
                }
            }
            @Override
            public void onAdDismissed() {
                JkLogUtils.d("请求Stt插屏广告 onAdDismissed: ");
                //广告被关闭时回调
                if (listener != null) {
                    // Close is forwarded only. The field still holds the closed ad until the next
                    // interstitial request replaces it.
                    listener.onAdClose();
                }
            }
            @Override
            public void onAdExposure() {
                JkLogUtils.d("请求Stt插屏广告 onAdExposure: ");
                reportEvent("sdk_interstitial", adBean, 0, "ad_show", "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdShow(adCallbackModel);
                }
            }

            @Override
            public void onAdLoaded(AdInterface adInterface) {
                // The order is listener onAdLoaded, then requestSuccess, then show. Success here
                // means loaded, and display is still to come.
                JkLogUtils.d("请求Stt插屏广告 onADLoaded: ");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (callback != null) {
                    callback.requestSuccess();
                }
                // The field is read when the callback runs. If it holds a newer instance by then,
                // that newer instance is the one shown.
                if (mSttInteractionHalfAD != null) {
                    mSttInteractionHalfAD.show();
                }
            }

            @Override
            public void onAdError(ErrorInfo sdkError) {
                JkLogUtils.d("请求Stt插屏广告 onAdError: " + sdkError);
                // Load and display errors both end here and reach only the request callback,
                // without a reportEvent call.
                XzAdError appError = new XzAdError(60000, "请求失败: [Stt插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(appError.toString());
                }
            }

            @Override
            public void onAdVideoComplete() {
                JkLogUtils.d("请求Stt插屏广告 onAdVideoComplete: ");
                //插屏视频广告播放完成
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        }, videoConfig, adSize);
        // 设置下载确认
        mSttInteractionHalfAD.setDownloadConfirmListener(AppDownloadConfirmListener.DEFAULT);
        // Loads with the Activity given. The show call in onAdLoaded takes no Activity.
        mSttInteractionHalfAD.load(activity);
    }

    /**
     * 请求-激励视频广告
     */
    @Override
    public void loadRewardVideoAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                  final IXzRewardVideoAdListener listener, final IXzAdRequestCallback callback) {
        // A previous reward ad that is still live is recycled before being replaced. One that is
        // already recycled is simply overwritten.
        if (mSttRewardVideoAD != null && !mSttRewardVideoAD.isRecycled()) {
            mSttRewardVideoAD.recycle();
            mSttRewardVideoAD = null;
        }
        // This passes true where preloadRewardVideoAd passes false.
        // The instance this load is for, which the listener shows when it loads.
        final RewardVideoAd[] loadAd = new RewardVideoAd[1];
        // The load listener shows the ad with the activity captured from this call, so the ad is
        // displayed in that Activity whenever the SDK answers.
        mSttRewardVideoAD = new RewardVideoAd(adBean.getCodeId() + "", true, new RewardVideoAdListener() {
            @Override
            public void onAdLoaded(AdInterface adInterface) {
                JkLogUtils.d("请求Stt激励视频广告 onAdLoaded: ");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // As in loadFullScreenVideoAd, this shows the instance created by this call; one
                // that a later call has recycled is reported as failed.
                if (loadAd[0] != null) {
                    if (!loadAd[0].isRecycled()) {
                        // Shown immediately in the captured activity, and requestSuccess is sent
                        // right after show is called.
                        loadAd[0].show(activity);
                        if (callback != null) {
                            callback.requestSuccess();
                        }
                    } else {
                        JkLogUtils.d("请求Stt激励视频广告 失败:Stt激励视频已经释放");
                        XzAdError appError = new XzAdError(60000, "广告错误: [Stt激励视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:Stt激励视频已经释放]");
                        if (callback != null) {
                            callback.requestFailed(appError.toString());
                        }
                    }
                } else {
                    // As in the full-screen path, loadAd[0] is null only if the SDK calls back
                    // before the assignment that follows the constructor.
                    JkLogUtils.d("请求Stt激励视频广告 失败: Stt激励视频mSttRewardVideoAD==null");
                    XzAdError appError = new XzAdError(60000, "广告错误: [Stt激励视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:SttRewardVideoAD==null]");
                    if (callback != null) {
                        callback.requestFailed(appError.toString());
                    }
                }
            }

            @Override
            public void onAdVideoCached() {
                JkLogUtils.d("请求Stt激励视频广告 onAdVideoCached: ");
                if (listener != null) {
                    listener.onVideoCached();
                }
            }

            @Override
            public void onAdShow() {
                // Only logged here. onAdExposure is what calls reportEvent and tells the listener.
                JkLogUtils.d("请求Stt激励视频广告 onAdShow: ");
            }

            @Override
            public void onAdClicked() {
                JkLogUtils.d("请求Stt激励视频广告 onAdClicked: ");
                // The click is recorded before the listener check, so it is reported even without
                // a listener.
                reportEvent("sdk_rewarded_video", adBean, 0, "ad_click", "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onAdExposure() {
                JkLogUtils.d("请求Stt激励视频广告 onAdExposure: ");
                reportEvent("sdk_rewarded_video", adBean, 0, "ad_show", "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdShow(adCallbackModel);
                }
            }

            @Override
            public void onAdVideoCompleted() {
                JkLogUtils.d("请求Stt激励视频广告 onAdVideoCompleted: ");
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onAdDismissed() {
                JkLogUtils.d("请求Stt激励视频广告 onAdDismissed: ");
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdError(ErrorInfo sdkError) {
                JkLogUtils.d("请求Stt激励视频广告 onAdError: " + sdkError);
                // Unlike most handlers, the SDK error is appended without "code=". Only the
                // callback receives it.
                XzAdError appError = new XzAdError(60000, "请求失败: [Stt激励视频广告>广告请求错误codeId:" + adBean.getCodeId() + ",sdkError:" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(appError.toString());
                }
            }

            @Override
            public void onReward(Map<String, Object> rewardInfoMap) {
                // rewardInfoMap is not read. The listener only learns that a reward was granted,
                // with no amount or details.
                JkLogUtils.d("请求Stt激励视频广告 onReward: ");
                if (listener != null) {
                    listener.onAdReward();
                }
            }
        });
        // Captured before setDownloadConfirmListener and load, so onAdLoaded can tell its own
        // instance from one a later call put in the field.
        loadAd[0] = mSttRewardVideoAD;
        // 设置下载确认
        mSttRewardVideoAD.setDownloadConfirmListener(AppDownloadConfirmListener.DEFAULT);
        // Loads with the Activity, which the load listener also uses to show the ad.
        mSttRewardVideoAD.load(activity);
    }


    /**
     * 显示开屏广告
     */
    @Override
    public void loadSplashAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean, ViewGroup container,
                             final IXzSplashAdListener listener, final IXzAdRequestCallback callback) {
        if (mSttSplashAD != null) {
            mSttSplashAD = null;
        }
        // The splash listener reads the field mSttSplashAD. If a second splash request starts
        // before this one loads, this callback acts on the newer instance.
        mSttSplashAD = new SplashAd(adBean.getCodeId() + "", new SplashAdExtListener() {

            @Override
            public void onAdLoaded(AdInterface adInterface) {
                JkLogUtils.d("请求Stt开屏广告 onAdLoaded: ");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // Success needs all three conditions: the field is set, the ad is not recycled,
                // and container is not null. Then the ad is shown in the container and the method
                // returns before the failure code.
                if (mSttSplashAD != null) {
                    if (!mSttSplashAD.isRecycled()) {
                        if (container != null) {
                            mSttSplashAD.show(container);
                            if (callback != null) {
                                callback.requestSuccess();
                            }
                            return;
                        }
                    }
                    // Reached when the ad is recycled or the container is null. Both share one
                    // message that embeds the container's string form, for example
                    // "container=null" when it was null.
                    JkLogUtils.d("请求Stt开屏广告 失败: Stt开屏广告已经释放");
                    XzAdError appError = new XzAdError(60000, "请求失败: [Stt开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",appError:开屏广告已经释放?:container=" + container + "]");
                    if (callback != null) {
                        callback.requestFailed(appError.toString());
                    }
                } else {
                    JkLogUtils.d("请求Stt开屏广告 失败: Stt开屏广告mSttSplashAd==null");
                    XzAdError appError = new XzAdError(60000, "请求失败: [Stt开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:开屏广告数据为空SttSplashAd==null]");
                    if (callback != null) {
                        callback.requestFailed(appError.toString());
                    }
                }
            }

            @Override
            public void onAdTick(long milliSeconds) {
                // The remaining time is logged without its value and is not forwarded.
                JkLogUtils.d("请求Stt开屏广告 onAdTick: ");
            }
            @Override
            public void onAdSkip() {
                JkLogUtils.d("请求Stt开屏广告 onAdSkip: ");
                if (listener != null) {
                    // A skip is forwarded to the listener but not passed to reportEvent.
                    listener.onAdSkip();
                }
            }
            @Override
            public void onAdShow() {
                JkLogUtils.d("请求Stt开屏广告 onAdShow: ");
            }

            @Override
            public void onAdClicked() {
                JkLogUtils.d("请求Stt开屏广告 onAdClicked: ");
                reportEvent("sdk_splash", adBean, 0, "ad_click", "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onAdExposure() {
                // Here reportEvent runs even before the log line, and the listener is told last.
                reportEvent("sdk_splash", adBean, 0, "ad_show", "广告展示: ");
                JkLogUtils.d("请求Stt开屏广告 onAdExposure: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdShow(adCallbackModel);
                }
            }

            @Override
            public void onAdDismissed() {
                JkLogUtils.d("请求Stt开屏广告 onAdDismissed: ");
                if (listener != null) {
                    // Close is forwarded only. The field keeps the instance until the next splash
                    // request replaces it.
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdError(ErrorInfo sdkError) {
                // The log line leaves out sdkError, which appears only in the failure text passed
                // to the callback.
                JkLogUtils.d("请求Stt开屏广告 onAdError: ");
                XzAdError appError = new XzAdError(60000, "请求失败: [Stt开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(appError.toString());
                }
            }
        });
        //设置下载确认
        mSttSplashAD.setDownloadConfirmListener(AppDownloadConfirmListener.DEFAULT);
        // 开屏广告请求
        mSttSplashAD.load(activity);
    }


    /**
     * 是否有缓存的插屏广告
     */
    @Override
    public boolean checkHasPreloadInteractionAdByLocationCode(String sttPosCode, AdSourceBean.SourceInfoListBean adBean) {
        // Answers only whether a non-null ad is stored under sttPosCode, without checking
        // isRecycled, so a recycled ad still counts. For example, a map holding only "A" gives
        // false for "B", and a null or empty map gives false.
        if (mSttPreloadInteractionAdMap != null && mSttPreloadInteractionAdMap.size() > 0) {
            InterstitialAd sttInterstitialAd = mSttPreloadInteractionAdMap.get(sttPosCode);
            return sttInterstitialAd != null;
        }
        return false;
    }


    /**
     * 预加载-Feed广告(模板)
     */
    @Override
    public void preloadFeedExpressAd(Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback callback) {
        // Clears the listener of the previous show. The render listener in showPreloadFeedExpressAd
        // keeps the listener its show was given, so an ad still displayed goes on reporting to it.
        mPreloadFeedExpressAdListener = null;
        // The same size and video settings as the direct template load. The stored ad is rendered
        // later by showPreloadFeedExpressAd.
        AdSize adSize = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        VideoConfig config = new VideoConfig.Builder()
                .setAutoPlayMuted(true) //是否静音
                .setEnableDetailPage(false) //是否开启详情页
                .setNeedCoverImage(false)   //是否需要封面图片
                .setVideoPlayPolicy(1)
                .setContainerRender(1)
                .setAutoPlayPolicy(1)
                .build();
        // Load results reach only the request callback. No listener is involved until a show call.
        NativeExpressAd3 nativeExpressAd = new NativeExpressAd3(adBean.getCodeId() + "", 1, adSize, new NativeExpressLoadListener() {
            @Override
            public void onAdError(ErrorInfo sdkError) {
                JkLogUtils.d("请求Stt 预加载 信息流模板广告 onAdError: " + sdkError);
                // A load error is not passed to reportEvent. Only the callback is told.
                XzAdError appError = new XzAdError(60000, "请求失败: [Stt信息流模板预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(appError.toString());
                }
            }
            @Override
            public void onAdLoaded(List<NativeExpressAdData> adList) {
                JkLogUtils.d("请求Stt 预加载 信息流模板广告 onAdLoaded: ");
                if (adList != null && adList.size() > 0) {
                    // Keeps just the first ad and replaces any earlier preloaded one, whether or
                    // not that one was ever shown.
                    mSttPreloadFeedExpressAD = adList.get(0);
                    if (callback != null) {
                        callback.requestSuccess();
                    }
                } else {
                    // With a null or empty list the field keeps the earlier ad, so a later show
                    // can still render that one.
                    XzAdError appError = new XzAdError(60000, "请求失败: [Stt信息流模板预加载广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据为空]");
                    if (callback != null) {
                        callback.requestFailed(appError.toString());
                    }
                }
            }
        }, true, config);
        //添加下载确认
        nativeExpressAd.setDownloadConfirmListener(AppDownloadConfirmListener.DEFAULT);
        // Loads with the Context, since rendering happens only at show time with an Activity.
        nativeExpressAd.load(context);
    }

    /**
     * 显示-预加载的Feed模板广告
     */
    @Override
    public void showPreloadFeedExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean, IXzPreloadFeedExpressAdListener listener) {
        // The listener is stored before the null check so the empty-case error below still reaches
        // it. The render callbacks report to the listener given here.
        this.mPreloadFeedExpressAdListener = listener;
        // The stored ad is not cleared after rendering, so a second show call renders the same
        // NativeExpressAdData again unless a new preload replaced it.
        if (mSttPreloadFeedExpressAD != null) {
            //渲染模板
            mSttPreloadFeedExpressAD.render(activity, new NativeExpressAdListener() {
                @Override
                public void onADClicked() {
                    JkLogUtils.d("请求Stt 预加载 信息流模板广告 onADClicked: ");
                    // Every reportEvent call on a preload or show-preload path in this file passes
                    // the extra true argument. The direct loads use the shorter form.
                    reportEvent("sdk_feed_draw", true, adBean, 0, "ad_click", "广告点击: ");
                    if (listener != null) {
                        XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                        listener.onAdClick(adCallbackModel);
                    }
                }
                @Override
                public void onADClosed() {
                    JkLogUtils.d("请求Stt 预加载 信息流模板广告 onADClosed: ");
                    if (listener != null) {
                        // Close reaches the listener given to this show call, not the field, which
                        // a newer preload may already have cleared.
                        listener.onAdClose();
                    }
                }
                @Override
                public void onADExposed() {
                    JkLogUtils.d("请求Stt 预加载 信息流模板广告 onADExposed: ");
                    reportEvent("sdk_feed_draw", true, adBean, 0, "ad_show", "广告展示: ");
                    if (listener != null) {
                        XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                        listener.onAdShow(adCallbackModel);
                    }
                }
                @Override
                public void onADRenderFail() {
                    JkLogUtils.d("请求Stt 预加载 信息流模板广告 onADRenderFail: ");
                    XzAdError appError = new XzAdError(60000, "广告错误: [Stt信息流模板预加载广告>广告渲染失败onADRenderFail]");
                    reportEvent("sdk_feed_draw", true, adBean, 0, "ad_error", appError.toString());
                    if (listener != null) {
                        // Render failure goes to the listener's onAdError. This path has no
                        // request callback, since the preload's callback was already answered at
                        // load time.
                        listener.onAdError(appError.toString());
                    }
                }
                @Override
                public void onADRenderSuccess() {
                    JkLogUtils.d("请求Stt 预加载 信息流模板广告 onADRenderSuccess: ");
                    if (listener != null) {
                        // Unlike the direct template load, the view is not attached anywhere and
                        // is not checked for null. The listener receives whatever getView returns
                        // and must place it in a container itself.
                        listener.onAdLoaded(mSttPreloadFeedExpressAD.getView());
                    }
                }
                @Override
                public void onAdError(ErrorInfo errorInfo) {
                    JkLogUtils.d("请求Stt 预加载 信息流模板广告 onAdError: " + errorInfo);
                    XzAdError appError = new XzAdError(60000, "广告错误: [Stt信息流模板预加载广告>" + errorInfo + "]");
                    reportEvent("sdk_feed_draw", true, adBean, 0, "ad_error", appError.toString());
                    if (listener != null) {
                        listener.onAdError(appError.toString());
                    }
                }
            });
        } else {
            // Nothing is stored, because no preload has succeeded or every load came back empty.
            // The error is reported through reportEvent even when no listener was given.
            XzAdError appError = new XzAdError(60000, "广告错误: [Stt信息流模板预加载广告>预加载的广告对象为空]");
            reportEvent("sdk_feed_draw", true, adBean, 0, "ad_error", appError.toString());
            if (mPreloadFeedExpressAdListener != null) {
                mPreloadFeedExpressAdListener.onAdError(appError.toString());
            }
        }
    }


    /**
     * StT 预加载全屏视频
     */
    @Override
    public void preloadFullScreenVideoAd(Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback callback) {
        if (mSTTPreloadFullScreenVideoAD != null) {
            mSTTPreloadFullScreenVideoAD = null;
        }
        VideoConfig videoConfig = new VideoConfig.Builder()
                .setAutoPlayMuted(true) //是否静音
                .build();
        // Load results go to the request callback. Display events go to
        // mPreloadFullScreenVideoCallback, read at event time, so they reach whichever listener
        // the latest showPreloadFullScreenVideo stored.
        mSTTPreloadFullScreenVideoAD = new FullScreenVideoAd(adBean.getCodeId() + "", new FullScreenVideoAdListener() {
            @Override
            public void onAdLoaded(AdInterface adInterface) {
                JkLogUtils.d("请求Stt预加载全屏视频广告 onAdLoaded: ");
                if (callback != null) {
                    callback.requestSuccess();
                }
                // That field is null unless a show call has already stored a listener. Only in
                // that case does a listener hear of this load.
                if (mPreloadFullScreenVideoCallback != null) {
                    mPreloadFullScreenVideoCallback.onAdLoaded();
                }
            }
            @Override
            public void onAdShow() {
                JkLogUtils.d("请求Stt预加载全屏视频广告 onAdShow: ");
            }

            @Override
            public void onAdVideoCached() {
                JkLogUtils.d("请求Stt预加载全屏视频广告 onAdVideoCached: ");
                if (mPreloadFullScreenVideoCallback != null) {
                    mPreloadFullScreenVideoCallback.onVideoCached();
                }
            }

            @Override
            public void onAdClicked() {
                JkLogUtils.d("请求Stt预加载全屏视频广告 onAdClicked: ");
                // The extra true argument marks this as one of the preload-path reports, as
                // everywhere in the preload methods.
                reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_click", "广告点击: ");
                if (mPreloadFullScreenVideoCallback != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    mPreloadFullScreenVideoCallback.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onAdExposure() {
                JkLogUtils.d("请求Stt预加载全屏视频广告 onAdExposure: ");
                reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_show", "广告展示: ");
                if (mPreloadFullScreenVideoCallback != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    mPreloadFullScreenVideoCallback.onAdShow(adCallbackModel);
                }
            }


            @Override
            public void onAdVideoCompleted() {
                JkLogUtils.d("请求Stt预加载全屏视频广告 onAdVideoCompleted: ");
                if (mPreloadFullScreenVideoCallback != null) {
                    mPreloadFullScreenVideoCallback.onVideoComplete();
                }
            }

            @Override
            public void onAdDismissed() {
                JkLogUtils.d("请求Stt预加载全屏视频广告 onAdDismissed: ");
                if (mPreloadFullScreenVideoCallback != null) {
                    // Close reaches the stored show listener. The ad stays in the field
                    // afterwards.
                    mPreloadFullScreenVideoCallback.onAdClose();
                }
            }

            @Override
            public void onAdError(ErrorInfo sdkError) {
                JkLogUtils.d("请求Stt预加载全屏视频广告 onAdError: " + sdkError);
                XzAdError appError = new XzAdError(60000, "请求失败: [Stt预加载全屏视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(appError.toString());
                }
            }
        }, videoConfig);
        // 设置下载确认
        mSTTPreloadFullScreenVideoAD.setDownloadConfirmListener(AppDownloadConfirmListener.DEFAULT);
        // Unlike the direct full-screen load, this uses the Context overload with an extra
        // argument of 8, and showPreloadFullScreenVideo passes the same 8 to show.
        mSTTPreloadFullScreenVideoAD.load(context, 8);
    }

    /**
     * 显示 预加载全屏视频
     */
    @Override
    public void showPreloadFullScreenVideo(Activity activity, AdSourceBean.SourceInfoListBean adBean, IXzRewardVideoAdListener listener) {
        // Stored before the checks, so the error branches below and all later events of the
        // preloaded ad reach this listener.
        this.mPreloadFullScreenVideoCallback = listener;
        if (mSTTPreloadFullScreenVideoAD != null) {
            if (!mSTTPreloadFullScreenVideoAD.isRecycled()) {
                // Showing does not clear the field. A second call shows the same instance again
                // unless it has been recycled or a new preload replaced it.
                mSTTPreloadFullScreenVideoAD.show(activity, 8);
            } else {
                JkLogUtils.d("请求Stt预加载全屏视频广告 失败: Stt全屏视频预加载广告数据已经被释放");
                XzAdError appError = new XzAdError(60000, "广告错误: [Stt全屏视频预加载广告>Stt全屏视频预加载广告数据已经被释放]");
                // A recycled preloaded ad is reported as ad_error and the listener's onAdError is
                // called. No new load is attempted.
                reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_error", appError.toString());
                if (mPreloadFullScreenVideoCallback != null) {
                    mPreloadFullScreenVideoCallback.onAdError(appError.toString());
                }
            }
        } else {
            JkLogUtils.d("请求Stt预加载全屏视频广告 失败: Stt全屏视频预加载广告数据为空");
            XzAdError appError = new XzAdError(60000, "广告错误: [Stt全屏视频预加载广告>预加载的全屏广告数据为空mSTTPreloadFullScreenVideoAD=null]");
            reportEvent("sdk_full_screen_video", true, adBean, 0, "ad_error", appError.toString());
            if (mPreloadFullScreenVideoCallback != null) {
                mPreloadFullScreenVideoCallback.onAdError(appError.toString());
            }
        }
    }

    /**
     * 预加载-插屏广告(模板广告)
     */
    @Override
    public void preloadInteractionExpressAd(Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback callback) {
        // Created here so that the listener map exists before any callback of this ad reads it,
        // since those reads do no null check.
        if (mSttInterstitialAdListenerMap == null) {
            mSttInterstitialAdListenerMap = new HashMap<>();
        }
        if (mSttPreloadInteractionTemp != null) {
            mSttPreloadInteractionTemp = null;
        }
        AdSize adSize = new AdSize(300, 450);
        VideoConfig videoConfig = new VideoConfig.Builder()
                .setAutoPlayMuted(true) //是否静音
                .build();
        // The instance this load is for, which the listener stores when it loads.
        final InterstitialAd[] preloadAd = new InterstitialAd[1];
        // Events are routed through mSttInterstitialAdListenerMap by the bean's ad location code.
        // Several location codes can therefore hold preloaded interstitials, each with its own
        // listener.
        mSttPreloadInteractionTemp = new InterstitialAd(adBean.getCodeId() + "", new InterstitialAdListener() {
            @Override
            public void onAdVideoCached() {
                JkLogUtils.d("请求Stt预加载插屏广告 onAdVideoCached: ");
                // The listener is looked up when the event arrives. It is the one the last
                // showPreloadInteractionAd registered for this location code, or null before any
                // show.
                IXzPreVideoAdListener adListener = mSttInterstitialAdListenerMap.get(adBean.getAdLocationCode());
                if (adListener != null) {
                    adListener.onVideoCached();
                }
            }
            @Override
            public void onAdShow() {
                JkLogUtils.d("请求Stt预加载插屏广告 onAdShow: ");
            }
            @Override
            public void onAdClicked() {
                JkLogUtils.d("请求Stt预加载插屏广告 onAdClicked: ");
                // The click is recorded before the lookup, so it is reported even when no listener
                // is registered for the code.
                reportEvent("sdk_interstitial", true, adBean, 0, "ad_click", "广告点击: ");
                IXzInterstitialAdListener adListener = mSttInterstitialAdListenerMap.get(adBean.getAdLocationCode());
                if (adListener != null) {
                    adListener.onAdClick(new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId()));
                }
            }
            @Override
            public void onAdDismissed() {
                JkLogUtils.d("请求Stt预加载插屏广告 onAdDismissed: ");
                //广告被关闭时回调
                IXzInterstitialAdListener adListener = mSttInterstitialAdListenerMap.get(adBean.getAdLocationCode());
                if (adListener != null) {
                    // Close reaches the registered listener. The ad stays in the preload map until
                    // removeHasPreloadInteractionAdByLocationCode is called.
                    adListener.onAdClose();
                }
            }
            @Override
            public void onAdExposure() {
                JkLogUtils.d("请求Stt预加载插屏广告 onAdExposure: ");
                reportEvent("sdk_interstitial", true, adBean, 0, "ad_show", "广告展示: ");
                IXzInterstitialAdListener adListener = mSttInterstitialAdListenerMap.get(adBean.getAdLocationCode());
                if (adListener != null) {
                    adListener.onAdShow(new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId()));
                }
            }

            @Override
            public void onAdLoaded(AdInterface adInterface) {
                JkLogUtils.d("请求Stt预加载插屏广告 onADLoaded: ");
                // The ad map is created only on the first successful load. The check and show
                // methods therefore treat a null map as nothing preloaded.
                if (mSttPreloadInteractionAdMap == null) {
                    mSttPreloadInteractionAdMap = new HashMap<>();
                }
                // This stores the instance this listener was created for, even when a preload
                // started in between has already replaced mSttPreloadInteractionTemp. The put
                // also replaces any earlier ad for the same location code.
                mSttPreloadInteractionAdMap.put(adBean.getAdLocationCode(), preloadAd[0]);
                // requestSuccess means the ad is stored and can be shown. Nothing is displayed
                // here.
                if (callback != null) {
                    callback.requestSuccess();
                }
            }

            @Override
            public void onAdError(ErrorInfo sdkError) {
                // Only the callback is told. The map keeps any ad stored earlier for this location
                // code.
                JkLogUtils.d("请求Stt预加载插屏广告 onAdError: " + sdkError);
                XzAdError appError = new XzAdError(60000, "请求失败: [Stt插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(appError.toString());
                }
            }

            @Override
            public void onAdVideoComplete() {
                JkLogUtils.d("请求Stt预加载插屏广告 onAdVideoComplete: ");
                //插屏视频广告播放完成
                IXzPreVideoAdListener adListener = mSttInterstitialAdListenerMap.get(adBean.getAdLocationCode());
                if (adListener != null) {
                    adListener.onVideoComplete();
                }
            }
        }, videoConfig, adSize);
        // Assigned before load so that onAdLoaded stores this exact instance under the location
        // code.
        preloadAd[0] = mSttPreloadInteractionTemp;
        // 设置下载确认
        mSttPreloadInteractionTemp.setDownloadConfirmListener(AppDownloadConfirmListener.DEFAULT);
        // Loads with the Context and the extra argument 8, which showPreloadInteractionAd passes
        // to show as well.
        mSttPreloadInteractionTemp.load(context, 8);
    }

    /**
     * 显示 Stt预加载 插屏广告
     */
    @Override
    public void showPreloadInteractionAd(Activity activity, String sttPosCode, final AdSourceBean.SourceInfoListBean adBean, IXzInterstitialAdListener listener) {
        // A null or empty map fails at once, and the listener is not registered in that case.
        if (mSttPreloadInteractionAdMap != null && mSttPreloadInteractionAdMap.size() > 0) {
            //增加监听
            if (mSttInterstitialAdListenerMap == null) {
                mSttInterstitialAdListenerMap = new HashMap<>();
            }
            // The listener is registered under sttPosCode, but the preload callbacks look it up by
            // adBean.getAdLocationCode() of the preloading request, so the two must be the same
            // string. For example, if an ad is preloaded for "home" and shown with "home", events
            // arrive. If it is shown with "detail", the entry is missing and the request fails
            // below.
            mSttInterstitialAdListenerMap.put(sttPosCode, listener);
            // The bean passed here is used only for reportEvent. The ad is chosen solely by
            // sttPosCode.
            InterstitialAd sttAd = mSttPreloadInteractionAdMap.get(sttPosCode);
            if (sttAd != null) {
                if (!sttAd.isRecycled()) {
                    // The ad stays in the map after show, so
                    // checkHasPreloadInteractionAdByLocationCode keeps returning true for this
                    // code until the entry is removed.
                    sttAd.show(activity, 8);

                    // onAdLoaded is sent by this method right after show is called, not from an
                    // SDK callback.
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    JkLogUtils.d("广告请求成功,但是预加载广告对象已经被释放");
                    XzAdError appError = new XzAdError(60000, "广告错误: [穿山甲插屏预加载广告>广告请求成功,但是预加载广告对象已经被释放]");
                    reportEvent("sdk_interstitial", true, adBean, 0, "ad_error", appError.toString());
                    if (listener != null) {
                        listener.onAdError(appError.toString());
                    }
                }
            } else {
                // The map has entries, but none for sttPosCode. The listener was already
                // registered above, yet it only receives this error.
                JkLogUtils.d("广告请求成功,但是预加载广告对象为空");
                XzAdError appError = new XzAdError(60000, "广告错误: [穿山甲插屏预加载广告>广告请求成功,但是预加载广告对象为空]");
                reportEvent("sdk_interstitial", true, adBean, 0, "ad_error", appError.toString());
                if (listener != null) {
                    listener.onAdError(appError.toString());
                }
            }
        } else {
            // An empty or missing map is reported as ad_error, and the listener's onAdError is
            // called.
            JkLogUtils.d("广告请求成功,但是预加载广告对象为空Map=null");
            XzAdError appError = new XzAdError(60000, "广告错误: [穿山甲插屏预加载广告>广告请求成功,但是预加载广告对象为空Map=null]");
            reportEvent("sdk_interstitial", true, adBean, 0, "ad_error", appError.toString());
            if (listener != null) {
                listener.onAdError(appError.toString());
            }
        }
    }

    /**
     * 删除 Stt预加载 插屏广告
     */
    @Override
    public void removeHasPreloadInteractionAdByLocationCode(String sttPosCode, final AdSourceBean.SourceInfoListBean adBean) {
        // Only the ad entry is removed. The listener registered for this code stays in
        // mSttInterstitialAdListenerMap, and the ad is not recycled. Removing a code that is absent
        // leaves the map unchanged.
        if (mSttPreloadInteractionAdMap != null && mSttPreloadInteractionAdMap.size() > 0) {
            if (mSttPreloadInteractionAdMap.containsKey(sttPosCode)) {
                mSttPreloadInteractionAdMap.remove(sttPosCode);
            }
        }
    }

    /**
     * 预加载-激励视频广告
     */
    @Override
    public void preloadRewardVideoAd(Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback callback) {
        // The earlier preloaded reward ad is dropped without recycle, and the field takes the new
        // instance below.
        if (mSttPreloadRewardVideoAD != null) {
            mSttPreloadRewardVideoAD = null;
        }
        // Clearing the show listener keeps this new load's events away from a listener set by an
        // earlier show. Until showPreloadRewardVideo runs, load results go only to the request
        // callback. An ad already on screen keeps the listener it took when it showed.
        mPreloadRewardVideoCallback = null;
        // Load and cache events use the shared field mPreloadRewardVideoCallback. Display, click,
        // close and reward events use mShowListener, which is copied from that field when this ad
        // shows.
        mSttPreloadRewardVideoAD = new RewardVideoAd(adBean.getCodeId() + "", false, new RewardVideoAdListener() {
            // The listener of the show that put this ad on screen, taken when it shows, so that a
            // newer preload clearing the field does not silence this ad's later events.
            private IXzRewardVideoAdListener mShowListener;

            @Override
            public void onAdLoaded(AdInterface adInterface) {
                JkLogUtils.d("请求Stt预加载激励视频广告 onAdLoaded: ");
                if (callback != null) {
                    callback.requestSuccess();
                }
                // On a fresh preload the field was just cleared, so normally only the callback
                // hears of this load.
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdLoaded();
                }
            }

            @Override
            public void onAdShow() {
                JkLogUtils.d("请求Stt预加载激励视频广告 onAdShow: ");
                // Events that arrive before onAdShow find mShowListener null and are not
                // forwarded, though clicks and exposure are still passed to reportEvent.
                mShowListener = mPreloadRewardVideoCallback;
            }

            @Override
            public void onAdVideoCached() {
                JkLogUtils.d("请求Stt预加载激励视频广告 onAdVideoCached: ");
                // Cache events read the shared field, so once a newer preload has cleared it, this
                // ad's cache events are dropped.
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onVideoCached();
                }
            }

            @Override
            public void onAdClicked() {
                JkLogUtils.d("请求Stt预加载激励视频广告 onAdClicked: ");
                // The click is passed to reportEvent before the mShowListener check, so it is
                // recorded even when no listener was captured.
                reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_click", "广告点击: ");
                if (mShowListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    mShowListener.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onAdExposure() {
                JkLogUtils.d("请求Stt预加载激励视频广告 onAdExposure: ");
                reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_show", "广告展示: ");
                if (mShowListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("stt", adBean.getAppId(), adBean.getCodeId());
                    mShowListener.onAdShow(adCallbackModel);
                }
            }

            @Override
            public void onAdVideoCompleted() {
                JkLogUtils.d("请求Stt预加载激励视频广告 onAdVideoCompleted: ");
                if (mShowListener != null) {
                    mShowListener.onVideoComplete();
                }
            }

            @Override
            public void onAdDismissed() {
                JkLogUtils.d("请求Stt预加载激励视频广告 onAdDismissed: ");
                if (mShowListener != null) {
                    mShowListener.onAdClose();
                }
            }

            @Override
            public void onAdError(ErrorInfo sdkError) {
                // Only the request callback is told. The field keeps this instance, so a later
                // show call can still try it and hit the recycled or show path.
                JkLogUtils.d("请求Stt预加载激励视频广告 onAdError: " + sdkError);
                XzAdError appError = new XzAdError(60000, "请求失败: [Stt激励视频预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code=" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(appError.toString());
                }
            }

            @Override
            public void onReward(Map<String, Object> rewardInfoMap) {
                JkLogUtils.d("请求Stt预加载激励视频广告 onReward: ");
                // The reward goes to the listener captured at show time. The SDK's reward map is
                // not passed on.
                if (mShowListener != null) {
                    mShowListener.onAdReward();
                }
            }
        });
        // 设置下载确认
        mSttPreloadRewardVideoAD.setDownloadConfirmListener(AppDownloadConfirmListener.DEFAULT);
        // Uses the one-argument load, without the extra value the full-screen and interstitial
        // preloads pass.
        mSttPreloadRewardVideoAD.load(context);
    }

    /**
     * 显示 预加载激励视频广告
     */
    @Override
    public void showPreloadRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adBean, IXzRewardVideoAdListener listener) {
        // Stored before the checks so the error branches can report to it. The preloaded ad takes
        // it from this field when it shows, for all its later events.
        this.mPreloadRewardVideoCallback = listener;
        // The field is not cleared after show. A second call shows the same instance again while
        // it is not recycled.
        if (mSttPreloadRewardVideoAD != null) {
            if (!mSttPreloadRewardVideoAD.isRecycled()) {
                // Display events reach the listener stored above only after onAdShow copies it
                // into mShowListener.
                mSttPreloadRewardVideoAD.show(activity);
            } else {
                JkLogUtils.d("显示Stt预加载激励视频广告 失败: Stt激励视频已经释放");
                XzAdError appError = new XzAdError(60000, "广告错误: [Stt激励视频预加载广告>激励视频已经释放]");
                // A recycled preloaded ad is reported as ad_error and the listener's onAdError is
                // called. No new load is started.
                reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_error", appError.toString());
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdError(appError.toString());
                }
            }
        } else {
            JkLogUtils.d("显示Stt预加载激励视频广告 失败: Stt激励视频mSttRewardVideoAD==null");
            XzAdError appError = new XzAdError(60000, "广告错误: [Stt激励视频预加载广告>预加载激励数据为空mSttRewardVideoAD==null]");
            // No preload has run yet, so the error goes to reportEvent and to the listener that
            // was just stored.
            reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_error", appError.toString());
            if (mPreloadRewardVideoCallback != null) {
                mPreloadRewardVideoCallback.onAdError(appError.toString());
            }
        }

    }



}
