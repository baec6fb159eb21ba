/*
 * Adapts the Tencent GDT ad SDK (com.qq.e) to this library's own listener and request-callback
 * interfaces for splash, banner, interstitial, feed express, feed native, reward video and
 * full-screen video ads. Each load method builds an SDK ad object with an anonymous SDK listener
 * and starts the load. That listener turns SDK events into IXz listener calls,
 * IXzAdRequestCallback success or failure, and reportEvent calls for shows, clicks and errors. The
 * single shared instance keeps SDK ad objects and preload listeners in inherited fields. Preloaded
 * feed express and reward video ads need their preload method to succeed before the matching show
 * method is called, and the show method installs the listener that the preload's SDK callbacks
 * then forward to. The preload variants this provider does not support report failure at once.
 */
package com.zenreren.adsdk.core.ad.provider.gdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzPreVideoAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.callback.base.IXzBaseAdListener;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.entity.impl.XzFeedNativeAdImpl;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.DownloadConfirmHelper;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.XzAdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广点通代理类
 */

public class XzGdtAdProvider extends AbsXzGdtAdProvider {

    /**
     * Private so that the only instance is the one created by the holder class below.
     */
    private XzGdtAdProvider() {
    }

    /**
     * Lazy holder: the JVM initialises this nested class on its first use, which is the first call
     * to get(), so HOLDER is created once and shared by every caller.
     */
    public static class XzGdtAdHelperHolder {
        public final static XzGdtAdProvider HOLDER = new XzGdtAdProvider();
    }

    /**
     * Returns the shared provider, so the fields used by the banner, interstitial, reward and
     * preload methods are shared by all callers.
     */
    public static XzGdtAdProvider get() {
        return XzGdtAdHelperHolder.HOLDER;
    }

    /*------------开屏广告----------------*/
    @Override
    public void loadSplashAd(Activity activity, AdSourceBean.SourceInfoListBean adBean, ViewGroup containerView,
                             final IXzSplashAdListener listener, final IXzAdRequestCallback callback) {
        // The SplashAD is not stored; fetchFullScreenAndShowIn both loads the ad and shows it in
        // containerView. Every later result arrives only through this listener: onADLoaded reports
        // success, onNoAD reports failure, and onADPresent and onADTick only log.
        new SplashAD(activity, adBean.getCodeId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                // The splash ending is passed to the caller as a normal close, the same signal
                // used for the other ad types.
                JkLogUtils.d("请求广点通开屏广告 onADDismissed: ");
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                JkLogUtils.d("请求广点通开屏广告 onNoAD: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                // Each XzAdError in this file uses code 50000, and the SDK's code and message are
                // put into the text. For example, codeId "123" with SDK code 1 and msg "x" gives
                // "...广告请求失败codeId:123,sdkError:code=1,msg=x]". Only the callback gets this
                // failure; the splash listener is not told.
                XzAdError xzAdError = new XzAdError(50000,
                        "请求失败: [广点通开屏广告>广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" +
                                "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onADPresent() {
                JkLogUtils.d("请求广点通开屏广告 onADPresent: ");
            }

            @Override
            public void onADClicked() {
                JkLogUtils.d("请求广点通开屏广告 onADClicked: ");
                // The click is reported with event "ad_click" under "sdk_splash" before the
                // caller's listener hears of it, so the report is sent even when listener is null.
                reportEvent("sdk_splash", adBean, 0, "ad_click", "广告点击: ");
                if (listener != null) {
                    // A new callback model is built for each event, from the fixed provider name
                    // "tencent" and the app and code ids of this ad source.
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClick(callbackModel);
                }
            }

            @Override
            public void onADTick(long l) {
                JkLogUtils.d("请求广点通开屏广告 onADTick: ");
            }

            @Override
            public void onADExposure() {
                JkLogUtils.d("请求广点通开屏广告 onADExposure: ");
                // Exposure, not onADPresent, is the point at which the show is reported and
                // onAdShow is sent.
                reportEvent("sdk_splash", adBean, 0, "ad_show", "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdShow(callbackModel);
                }
            }

            @Override
            public void onADLoaded(long l) {
                JkLogUtils.d("请求广点通开屏广告 onADLoaded: ");
                // Load success goes to both parties: listener.onAdLoaded for the caller's UI and
                // callback.requestSuccess for the request flow.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (callback != null) {
                    callback.requestSuccess();
                }
            }
        }).fetchFullScreenAndShowIn(containerView);
    }

    /*------------Banner广告----------------*/
    @Override
    public void loadBannerAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                             final ViewGroup containerView, final IXzBannerAdListener listener,
                             final IXzAdRequestCallback callback) {
        // Drops the reference to the previous banner; the field is set to the new view just below.
        if (mGdtBannerAD != null) {
            mGdtBannerAD = null;
        }
        // The banner this load is for, which the listener puts into this call's container.
        final UnifiedBannerView[] bannerView = new UnifiedBannerView[1];
        // "" + getCodeId() turns the code id into a String whatever its type; a null id would
        // become the text "null".
        mGdtBannerAD = new UnifiedBannerView(activity, "" + adBean.getCodeId(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Only the request callback hears of a failed banner load; the banner listener
                // gets no error call.
                JkLogUtils.d("请求广点通Banner广告 onNoAD: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                XzAdError xzAdError = new XzAdError(50000,
                        "请求失败: [广点通Banner广告>广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" +
                                "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onADReceive() {
                JkLogUtils.d("请求广点通Banner广告 onADReceive: ");
                // This adds the view this listener was built with, even when a later loadBannerAd
                // call has already replaced the field.
                if (bannerView[0] != null) {
                    // Clears the container first so that it holds only this banner, even when an
                    // earlier banner or another view is in it.
                    containerView.removeAllViews();
                    // The screen size comes from the activity's default display, so the banner is
                    // sized to the full screen width rather than to the container.
                    Point screenSize = new Point();
                    activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
                    // 宽度铺满屏幕, 高度为宽度的 1/6.4
                    int width = screenSize.x;
                    // For a screen width of 1080 px the height is 1080 / 6.4 = 168.75, rounded by
                    // Math.round to 169 px.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, Math.round(width / 6.4F));
                    containerView.addView(bannerView[0], params);
                    // Load success is reported only after the view has been added, so the caller
                    // can rely on the banner being in the container.
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    if (callback != null) {
                        callback.requestSuccess();
                    }
                }
            }

            @Override
            public void onADClicked() {
                JkLogUtils.d("请求广点通Banner广告 onADClicked: ");
                // Same pattern as the other types: report "ad_click" under "sdk_banner", then
                // notify the listener with a fresh callback model.
                reportEvent("sdk_banner", adBean, 0, "ad_click", "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClick(callbackModel);
                }
            }

            @Override
            public void onADCloseOverlay() {
                JkLogUtils.d("请求广点通Banner广告 onADCloseOverlay: ");
                if (listener != null) {
                    listener.onADCloseOverlay();
                }
            }

            @Override
            public void onADClosed() {
                // The listener is told of the close before the container is emptied, so the banner
                // view is still attached while onAdClose runs.
                JkLogUtils.d("请求广点通Banner广告 onADClosed: ");
                if (listener != null) {
                    listener.onAdClose();
                }
                containerView.removeAllViews();
            }

            @Override
            public void onADExposure() {
                JkLogUtils.d("请求广点通Banner广告 onADExposure: ");
                reportEvent("sdk_banner", adBean, 0, "ad_show", "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdShow(callbackModel);
                }
            }

            @Override
            public void onADLeftApplication() {
                JkLogUtils.d("请求广点通Banner广告 onADLeftApplication: ");
                if (listener != null) {
                    listener.onADLeftApplication();
                }
            }

            @Override
            public void onADOpenOverlay() {
                JkLogUtils.d("请求广点通Banner广告 onADOpenOverlay: ");
                if (listener != null) {
                    listener.onADOpenOverlay();
                }
            }
        });
        // Filled in before loadAD so that onADReceive always finds the view of its own call.
        bannerView[0] = mGdtBannerAD;
        // Starts the request; the outcome comes back later through onADReceive or onNoAD.
        mGdtBannerAD.loadAD();
    }

    /*------------插屏广告----------------*/
    @Override
    public void loadInteractionExpressAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                         final IXzInterstitialAdListener listener, final IXzAdRequestCallback callback) {
        // Drops the previous interstitial reference; the field is replaced with the new SDK object
        // just below.
        if (mGdtInterstitialAD != null) {
            mGdtInterstitialAD = null;
        }
        // The listener reads mGdtInterstitialAD at callback time, so it acts on whatever the field
        // holds when the SDK calls back.
        mGdtInterstitialAD = new UnifiedInterstitialAD(activity, adBean.getCodeId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                JkLogUtils.d("请求广点通插屏广告 onADLoaded: ");
                // onAdLoaded is sent before the validity check, so the listener can get onAdLoaded
                // and the callback can still get requestFailed for the same load.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (mGdtInterstitialAD != null) {
                    // The ad is shown as soon as it arrives and is valid; request success is not
                    // reported here but later in onRenderSuccess.
                    if (mGdtInterstitialAD.isValid()) {
                        mGdtInterstitialAD.show(activity);
                    } else if (callback != null) {
                        XzAdError xzAdError = new XzAdError(50000, "请求失败: " +
                                "[广点通插屏广告>广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:广告数据已失效]");
                        callback.requestFailed(xzAdError.toString());
                    }
                } else {
                    // Unlike the invalid branch above, this message is built whether or not
                    // callback is null, and then sent only when callback is present.
                    XzAdError xzAdError = new XzAdError(50000, "请求失败: " +
                            "[广点通插屏广告>广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:广告返回为空mGdtInterstitialAD=null]");
                    if (callback != null) {
                        callback.requestFailed(xzAdError.toString());
                    }
                }
            }

            // Video caching needs no action here; showing already happened in onADReceive.
            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed request goes only to the callback; the interstitial listener is not
                // told.
                JkLogUtils.d("请求广点通插屏广告 onError: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                XzAdError xzAdError = new XzAdError(50000,
                        "请求失败: [广点通插屏广告>广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" +
                                "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onRenderSuccess() {
                JkLogUtils.d("请求广点通插屏广告 onRenderSuccess: ");
                // Render success is what completes the request for the interstitial flow.
                if (callback != null) {
                    callback.requestSuccess();
                }
            }

            @Override
            public void onRenderFail() {
                JkLogUtils.d("请求广点通插屏广告 onRenderFail: ");
                // A render failure is reported as "ad_error" and sent to the listener as
                // onAdError; the request callback gets neither success nor failure in this case.
                XzAdError xzAdError = new XzAdError(50000,
                        "请求失败: [广点通插屏广告>广告请求失败" + " onRenderFail:");
                reportEvent("sdk_interstitial", adBean, 0, "ad_error", xzAdError.toString());
                if (listener != null) {
                    listener.onAdError(xzAdError.toString());
                }
            }

            @Override
            public void onADExposure() {
                JkLogUtils.d("请求广点通插屏广告 onExpose: ");
                reportEvent("sdk_interstitial", adBean, 0, "ad_show", "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdShow(callbackModel);
                }
            }

            @Override
            public void onADClicked() {
                JkLogUtils.d("请求广点通插屏广告 onClick: ");
                reportEvent("sdk_interstitial", adBean, 0, "ad_click", "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClick(callbackModel);
                }
            }

            // Leaving the app and opening the ad need no forwarding for interstitials.
            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADClosed() {
                // The close is forwarded with no event report.
                JkLogUtils.d("请求广点通插屏广告 onClose: ");
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        mGdtInterstitialAD.loadAD();
    }

    @Override
    public void preloadInteractionExpressAd(Context context, AdSourceBean.SourceInfoListBean bean, final IXzAdRequestCallback callback) {
        // Preloading interstitials is not offered for this SDK: the callback fails at once, so the
        // caller can move on to another source.
        if (callback != null) {
            callback.requestFailed("广点通不支持预加载插屏广告");
        }
    }

    @Override
    public void showPreloadInteractionAd(Activity activity, String locationCode, AdSourceBean.SourceInfoListBean bean, final IXzInterstitialAdListener interstitialAdListener) {
        // The show side of the unsupported preload only tells the listener; no event is reported.
        if (interstitialAdListener != null) {
            interstitialAdListener.onAdError("广点通不支持预加载插屏广告");
        }
    }

    @Override
    public boolean checkHasPreloadInteractionAdByLocationCode(String locationCode, AdSourceBean.SourceInfoListBean bean) {
        // There is never a preloaded interstitial here, whatever the location code.
        return false;
    }

    /**
     * Nothing to remove, since no interstitial is ever preloaded.
     */
    @Override
    public void removeHasPreloadInteractionAdByLocationCode(String locationCode, AdSourceBean.SourceInfoListBean bean) {
    }

    /*------------信息流模板广告----------------*/
    @Override
    public void loadFeedExpressAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                  final ViewGroup containerView, final IXzFeedExpressAdListener feedExpressAdListener,
                                  final IXzAdRequestCallback callback) {
        // The width and height values are passed to the SDK as they stand.
        final ADSize adSize = new ADSize(-1, -2);
        // The request is bound to the activity; the loaded view is put into containerView in
        // onADLoaded.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity,
                adSize, "" + adBean.getCodeId(), new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(final AdError adError) {
                JkLogUtils.d("请求广点通信息流模板广告 失败: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                XzAdError xzAdError = new XzAdError(50000,
                        "请求失败: [广点通信息流模板广告>广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" +
                                "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                JkLogUtils.d("请求广点通信息流模板广告 onADLoaded: ");
                // Only the first view is used; the request below asks for one ad.
                if (ads != null && ads.size() > 0) {
                    NativeExpressADView adView = ads.get(0);
                    // Installs the shared download-confirm listener from DownloadConfirmHelper on
                    // the view before it is shown.
                    adView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    // Only for the pattern type value 2 is a media listener attached, and all its
                    // methods are empty, so video events are received but ignored.
                    if (adView.getBoundData().getAdPatternType() == 2) {
                        adView.setMediaListener(new NativeExpressMediaListener() {
                            @Override
                            public void onVideoInit(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoCached(NativeExpressADView nativeExpressADView) {
                            }

                            @Override
                            public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                            }

                            @Override
                            public void onVideoStart(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoPause(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                            }

                            @Override
                            public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                            }

                            @Override
                            public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                            }
                        });
                    }
                    // An Android View can have only one parent and addView throws
                    // IllegalStateException for a view that still has one, so the view is first
                    // detached from any earlier parent.
                    if (adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    // The container is emptied so that only this ad view is in it.
                    containerView.removeAllViews();
                    containerView.addView(adView);
                    // Rendering starts only after the view is in the container; the result comes
                    // back through onRenderSuccess or onRenderFail.
                    adView.render();
                } else {
                    XzAdError xzAdError = new XzAdError(50000,
                            "请求失败: [广点通信息流模板广告>广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空]");
                    if (callback != null) {
                        callback.requestFailed(xzAdError.toString());
                    }
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                JkLogUtils.d("请求广点通信息流模板广告 onADExposure: ");
                // Feed express shows and clicks are reported under "sdk_feed_draw", the same event
                // type the preload path uses.
                reportEvent("sdk_feed_draw", adBean, 0, "ad_show", "广告展示: ");
                if (feedExpressAdListener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    feedExpressAdListener.onAdShow(callbackModel);
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                JkLogUtils.d("请求广点通信息流模板广告 onADClicked: ");
                reportEvent("sdk_feed_draw", adBean, 0, "ad_click", "广告点击: ");
                if (feedExpressAdListener != null) {
                    XzAdCallbackModel callbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    feedExpressAdListener.onAdClick(callbackModel);
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                JkLogUtils.d("请求广点通信息流模板广告 onADClosed: ");
                if (feedExpressAdListener != null) {
                    feedExpressAdListener.onAdClose();
                }
            }

            // Leaving the app and overlay changes are only logged for feed express ads.
            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                JkLogUtils.d("请求广点通信息流模板广告 onADLeftApplication: ");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                JkLogUtils.d("请求广点通信息流模板广告 onADOpenOverlay: ");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                JkLogUtils.d("请求广点通信息流模板广告 onADCloseOverlay: ");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                // Render success is the one point where this flow reports success: the listener
                // gets onAdLoaded then onRenderSuccess, and the callback gets requestSuccess.
                JkLogUtils.d("请求广点通信息流模板广告 onRenderSuccess: ");
                if (feedExpressAdListener != null) {
                    feedExpressAdListener.onAdLoaded();
                    feedExpressAdListener.onRenderSuccess();
                }
                if (callback != null) {
                    callback.requestSuccess();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                // A render failure goes to all three: an "ad_error" report, the listener's
                // onRenderFail and the callback's requestFailed.
                JkLogUtils.d("请求广点通信息流模板广告 onRenderFail: ");
                XzAdError xzAdError = new XzAdError(50000,
                        "广告错误: [广点通信息流模板广告>广告渲染失败]");
                reportEvent("sdk_feed_draw", adBean, 0, "ad_error", xzAdError.toString());
                if (feedExpressAdListener != null) {
                    feedExpressAdListener.onRenderFail();
                }
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }
        });
        // Uses the SDK's default policy for confirming app downloads.
        nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
        // Requests a single ad; only ads.get(0) is used in onADLoaded.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void preloadFeedExpressAd(Context context, final AdSourceBean.SourceInfoListBean adBean,
                                     final IXzAdRequestCallback callback) {
        // Built from a plain Context because nothing is shown here; the view is rendered later in
        // showPreloadFeedExpressAd.
        final ADSize adSize = new ADSize(-1, -2);
        NativeExpressAD gdtPreloadFeedExpressAD = new NativeExpressAD(context, adSize, "" + adBean.getCodeId(),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> ads) {
                        JkLogUtils.d("请求广点通信息流模板预加载广告 onADLoaded: ");
                        if (ads != null && ads.size() > 0) {
                            // Stores the first view in the shared field, replacing any earlier
                            // preloaded view. It is not rendered or added to a container here.
                            mPreloadGdtFeedExpressADView = ads.get(0);
                            if (callback != null) {
                                callback.requestSuccess();
                            }
                        } else {
                            XzAdError xzAdError = new XzAdError(50000,
                                    "请求失败: [广点通信息流模板预加载广告>广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:广告返回为空]");
                            if (callback != null) {
                                callback.requestFailed(xzAdError.toString());
                            }
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                        // Render events happen after showPreloadFeedExpressAd has called render,
                        // so they go to mPreloadFeedExpressAdListener, the listener that method
                        // set.
                        JkLogUtils.d("请求广点通信息流模板预加载广告 onRenderFail: ");
                        XzAdError xzAdError = new XzAdError(50000,
                                "请求失败: [广点通信息流模板预加载广告>渲染失败]");
                        // All preload paths call the reportEvent overload that takes an extra true
                        // argument.
                        reportEvent("sdk_feed_draw", true, adBean, 0, "ad_error", xzAdError.toString());
                        if (mPreloadFeedExpressAdListener != null) {
                            mPreloadFeedExpressAdListener.onAdError(xzAdError.toString());
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                        // Render success is only logged; the show method already sent onAdLoaded
                        // with the view.
                        JkLogUtils.d("请求广点通信息流模板预加载广告 onRenderSuccess: ");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                        JkLogUtils.d("请求广点通信息流模板预加载广告 onADExposure: ");
                        reportEvent("sdk_feed_draw", true, adBean, 0, "ad_show", "广告展示: ");
                        if (mPreloadFeedExpressAdListener != null) {
                            XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                            mPreloadFeedExpressAdListener.onAdShow(xzAdCallbackModel);
                        }
                    }

                    // Clicks go to the listener installed by the last showPreloadFeedExpressAd
                    // call, null-checked each time.
                    @Override
                    public void onADClicked(NativeExpressADView view) {
                        JkLogUtils.d("请求广点通信息流模板预加载广告 onADClicked: ");
                        reportEvent("sdk_feed_draw", true, adBean, 0, "ad_click", "广告点击: ");
                        if (mPreloadFeedExpressAdListener != null) {
                            XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                            mPreloadFeedExpressAdListener.onAdClick(xzAdCallbackModel);
                        }
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        JkLogUtils.d("请求广点通信息流模板预加载广告 onADClosed: ");
                        if (mPreloadFeedExpressAdListener != null) {
                            mPreloadFeedExpressAdListener.onAdClose();
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                        JkLogUtils.d("请求广点通信息流模板预加载广告 onADLeftApplication: ");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView view) {
                        JkLogUtils.d("请求广点通信息流模板预加载广告 onADOpenOverlay: ");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView view) {
                        JkLogUtils.d("请求广点通信息流模板预加载广告 onADCloseOverlay: ");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        JkLogUtils.d("请求广点通信息流模板预加载广告 onNoAD: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                        XzAdError xzAdError = new XzAdError(50000,
                                "请求失败: [广点通信息流模板预加载广告>广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" +
                                        "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                        if (callback != null) {
                            callback.requestFailed(xzAdError.toString());
                        }
                    }
                });
        // Requests one ad, of which onADLoaded keeps the first.
        gdtPreloadFeedExpressAD.loadAD(1);
    }

    @Override
    public void showPreloadFeedExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adBean,
                                         final IXzPreloadFeedExpressAdListener mPreloadFeedExpressAdListener) {
        // The parameter has the same name as the field, so this. is needed; the assignment makes
        // it the target of the preload SDK listener's later events.
        this.mPreloadFeedExpressAdListener = mPreloadFeedExpressAdListener;
        // Requires a successful preloadFeedExpressAd first; the field is not cleared here, so a
        // second call renders the same view again.
        if (mPreloadGdtFeedExpressADView != null) {
            // Rendering is started before the view goes to the caller, and onAdLoaded passes the
            // view itself so the caller can add it to its own layout.
            mPreloadGdtFeedExpressADView.render();
            if (mPreloadFeedExpressAdListener != null) {
                mPreloadFeedExpressAdListener.onAdLoaded(mPreloadGdtFeedExpressADView);
            }
        } else {
            // With nothing preloaded, the failure is reported as "ad_error" and sent to the
            // listener; there is no request callback in this method.
            XzAdError xzAdError = new XzAdError(50000,
                    "广告错误: [广点通信息流模板预加载广告>预加载的广告对象为空mPreloadGdtFeedExpressADView=null]");
            reportEvent("sdk_feed_draw", true, adBean, 0, "ad_error", xzAdError.toString());
            if (mPreloadFeedExpressAdListener != null) {
                mPreloadFeedExpressAdListener.onAdError(xzAdError.toString());
            }
        }
    }

    /*------------信息流原生广告----------------*/
    @Override
    public void loadFeedNativeAd(Context context, final AdSourceBean.SourceInfoListBean adBean,
                                 final IXzFeedNativeAdListener<List<IXzFeedAd>> feedNativeAdlistener,
                                 final IXzAdRequestCallback callback) {
        // Self-rendered ads: no view is created here, and the raw ad data is wrapped for the
        // caller to render.
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, "" + adBean.getCodeId(), new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                JkLogUtils.d("请求广点通信息流自渲染广告 onNoAD: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                XzAdError xzAdError = new XzAdError(50000,
                        "请求失败: [广点通信息流自渲染广告>广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" +
                                "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                JkLogUtils.d("请求广点通信息流自渲染广告 onADLoaded: ");
                // An empty or null list counts as a failed request, reported only through the
                // callback.
                if (ads != null && ads.size() > 0) {
                    List<IXzFeedAd> adList = new ArrayList<>();
                    // Each entry, null ones included, is wrapped in an XzFeedNativeAdImpl with the
                    // provider name "tencent" and this ad source; the log line shows whether the
                    // entry was null.
                    for (NativeUnifiedADData data : ads) {
                        JkLogUtils.d("请求广点通信息流自渲染广告 add: ?? " + (data == null));
                        adList.add(new XzFeedNativeAdImpl("tencent", adBean, data));
                    }
                    // The listener gets the whole wrapped list before the callback reports
                    // success.
                    if (feedNativeAdlistener != null) {
                        feedNativeAdlistener.onAdLoaded(adList);
                    }
                    if (callback != null) {
                        callback.requestSuccess();
                    }
                } else {
                    JkLogUtils.d("请求广点通信息流自渲染广告 失败: 请求成功,但是广告数据为空");
                    XzAdError xzAdError = new XzAdError(50000,
                            "请求失败: [广点通信息流自渲染广告>广告请求成功" + "codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空]");
                    if (callback != null) {
                        callback.requestFailed(xzAdError.toString());
                    }
                }
            }
        });
        // Uses the SDK's default policy for confirming app downloads.
        nativeUnifiedAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
        // Requests a single ad's data.
        nativeUnifiedAD.loadData(1);
    }

    /*------------激励视频广告----------------*/
    @Override
    public void loadRewardVideoAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                  final IXzRewardVideoAdListener listener, final IXzAdRequestCallback callback) {
        // Each call replaces mGdtRewardVideoAD. onVideoCached shows the ad of its own call.
        final RewardVideoAD[] rewardVideoAD = new RewardVideoAD[1];
        // The final false is passed to the SDK constructor as it stands.
        mGdtRewardVideoAD = new RewardVideoAD(activity, "" + adBean.getCodeId(), new RewardVideoADListener() {
            @Override
            public void onADShow() {
                JkLogUtils.d("请求广点通激励视频广告 onADShow: ");
            }

            // Load success is reported when the ad data arrives, before the video is cached.
            @Override
            public void onADLoad() {
                JkLogUtils.d("请求广点通激励视频广告 onADLoaded: ");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (callback != null) {
                    callback.requestSuccess();
                }
            }

            // The video is shown only once it is cached, after the listener has been told through
            // onVideoCached.
            @Override
            public void onVideoCached() {
                JkLogUtils.d("请求广点通激励视频广告 onVideoCached: ");
                if (listener != null) {
                    listener.onVideoCached();
                }
                if (rewardVideoAD[0] != null) {
                    rewardVideoAD[0].showAD(activity);
                }
            }

            @Override
            public void onADClick() {
                JkLogUtils.d("请求广点通激励视频广告 onADClick: ");
                // Reward video events are reported under "sdk_rewarded_video".
                reportEvent("sdk_rewarded_video", adBean, 0, "ad_click", "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClick(xzAdCallbackModel);
                }
            }

            @Override
            public void onADExpose() {
                JkLogUtils.d("请求广点通激励视频广告 onADExpose: ");
                reportEvent("sdk_rewarded_video", adBean, 0, "ad_show", "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    listener.onAdShow(xzAdCallbackModel);
                }
            }

            // The reward map from the SDK is not read; the listener gets onAdReward with no
            // details.
            @Override
            public void onReward(Map<String, Object> map) {
                JkLogUtils.d("请求广点通激励视频广告 onReward: ");
                if (listener != null) {
                    listener.onAdReward();
                }
            }

            @Override
            public void onADClose() {
                JkLogUtils.d("请求广点通激励视频广告 onADClose: ");
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                JkLogUtils.d("请求广点通激励视频广告 onVideoComplete: ");
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onError(AdError adError) {
                // Load errors go only to the request callback, not to the reward listener.
                JkLogUtils.d("请求广点通激励视频广告 onError: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                XzAdError xzAdError = new XzAdError(50000,
                        "请求失败: [广点通激励视频广告>广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" +
                                "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }
        }, false);
        // Filled in before loadAD so that onVideoCached finds this call's ad.
        rewardVideoAD[0] = mGdtRewardVideoAD;
        mGdtRewardVideoAD.loadAD();
    }

    @Override
    public void preloadRewardVideoAd(final Context context, final AdSourceBean.SourceInfoListBean adBean,
                                     final IXzAdRequestCallback callback) {
        // The preloaded ad is kept in mGdtPreloadRewardVideoAD, replacing any earlier one, and its
        // events are forwarded to mPreloadRewardVideoCallback, the listener set by the most recent
        // showPreloadRewardVideo call, null-checked each time.
        mGdtPreloadRewardVideoAD = new RewardVideoAD(context, "" + adBean.getCodeId(), new RewardVideoADListener() {
            @Override
            public void onADShow() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onADShow: ");
            }

            @Override
            public void onADLoad() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onADLoaded: ");
                // If no show has set the listener yet, only the callback hears of the load.
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdLoaded();
                }
                if (callback != null) {
                    callback.requestSuccess();
                }
            }

            @Override
            public void onVideoCached() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onVideoCached: ");
                // Unlike loadRewardVideoAd, caching does not show the ad; showing waits for
                // showPreloadRewardVideo.
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onVideoCached();
                }
            }

            @Override
            public void onADClick() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onADClick: ");
                // Preload events use the reportEvent overload with the extra true argument,
                // matching the feed express preload path.
                reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_click", "广告点击: ");
                if (mPreloadRewardVideoCallback != null) {
                    XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    mPreloadRewardVideoCallback.onAdClick(xzAdCallbackModel);
                }
            }

            @Override
            public void onADExpose() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onADExpose: ");
                reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_show", "广告展示: ");
                if (mPreloadRewardVideoCallback != null) {
                    XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
                    mPreloadRewardVideoCallback.onAdShow(xzAdCallbackModel);
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                JkLogUtils.d("请求广点通预加载激励视频广告 onReward: ");
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdReward();
                }
            }

            @Override
            public void onADClose() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onADClose: ");
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                JkLogUtils.d("请求广点通预加载激励视频广告 onVideoComplete: ");
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onVideoComplete();
                }
            }

            @Override
            public void onError(AdError adError) {
                // A failed preload goes only to the request callback.
                JkLogUtils.d("请求广点通预加载激励视频广告 onError: ");
                XzAdError xzAdError = new XzAdError(50000,
                        "请求失败: [广点通激励视频预加载广告>广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" +
                                "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }
        }, false);
        mGdtPreloadRewardVideoAD.loadAD();
    }

    @Override
    public void showPreloadRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adBean, final IXzRewardVideoAdListener mPreloadRewardVideoCallback) {
        // Set before any check, so even a failed show leaves this listener installed for later
        // events of the preloaded ad.
        this.mPreloadRewardVideoCallback = mPreloadRewardVideoCallback;
        if (mGdtPreloadRewardVideoAD != null) {
            // Only VALID leads to showing; for any other result the constant's name is appended to
            // the error text, reported as "ad_error" and sent to the listener.
            VideoAdValidity videoAdValidity = mGdtPreloadRewardVideoAD.checkValidity();
            if (videoAdValidity == VideoAdValidity.VALID) {
                mGdtPreloadRewardVideoAD.showAD(activity);
            } else {
                JkLogUtils.d("显示广点通预加载激励视频广告 失败: 广点通激励视频预加载广告超时");
                XzAdError xzAdError = new XzAdError(50000,
                        "请求失败: [广点通激励视频预加载广告>预加载广告" + videoAdValidity.name() + "]");
                reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_error", xzAdError.toString());
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdError(xzAdError.toString());
                }
            }
        } else {
            // With no preloaded ad, the failure is reported and sent to the listener, and no SDK
            // call is made.
            JkLogUtils.d("显示广点通预加载激励视频广告 失败: 广点通激励视频预加载广告数据为空");
            XzAdError xzAdError = new XzAdError(50000,
                    "请求失败: [广点通激励视频预加载广告>广点通激励视频预加载广告数据为空]");
            reportEvent("sdk_rewarded_video", true, adBean, 0, "ad_error", xzAdError.toString());
            if (mPreloadRewardVideoCallback != null) {
                mPreloadRewardVideoCallback.onAdError(xzAdError.toString());
            }
        }
    }

    /*------------全屏视频广告----------------*/
    @Override
    public void loadFullScreenVideoAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                      final IXzRewardVideoAdListener listener, final IXzAdRequestCallback callback) {
        // Drops the previous full-screen ad reference; the field is replaced with the new object
        // just below.
        if (mGdtFullScreenVideoAD != null) {
            mGdtFullScreenVideoAD = null;
        }
        // Full-screen video uses the interstitial SDK class, loaded with loadFullScreenAD and
        // shown with showFullScreenAD.
        mGdtFullScreenVideoAD = new UnifiedInterstitialAD(activity,
				"" + adBean.getCodeId(), new UnifiedInterstitialADListener() {
			@Override
			public void onADReceive() {
				JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADLoaded: ");
				// Reads the field at callback time. Unlike the interstitial flow, onAdLoaded is
				// sent only when the ad is valid, just before it is shown.
				if (mGdtFullScreenVideoAD != null) {
					if (mGdtFullScreenVideoAD.isValid()) {
						if (listener != null) {
							listener.onAdLoaded();
						}
						mGdtFullScreenVideoAD.showFullScreenAD(activity);
					} else if (callback != null) {
						XzAdError xzAdError = new XzAdError(50000,
								"请求失败: [广点通插屏全屏(全屏视频)广告>广告渲染失败" + "codeId:" + adBean.getCodeId() + ",sdkError:广告数据已失效]");
						callback.requestFailed(xzAdError.toString());
					}
				} else if (callback != null) {
					XzAdError xzAdError = new XzAdError(50000,
							"请求失败: [广点通插屏全屏(全屏视频)广告>广告渲染失败" + "codeId:" + adBean.getCodeId() + ",sdkError:广告对象为空mGdtFullScreenVideoAD]");
					callback.requestFailed(xzAdError.toString());
				}
			}

			@Override
			public void onVideoCached() {
				JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onVideoCached: ");
			}

			@Override
			public void onNoAD(AdError adError) {
				JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onNoAD: code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
				if (callback != null) {
					XzAdError xzAdError = new XzAdError(50000,
							"请求失败: [广点通插屏全屏(全屏视频)广告>广告请求失败" + "codeId:" + adBean.getCodeId() + ",sdkError:" +
									"code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg() + "]");
					callback.requestFailed(xzAdError.toString());
				}
			}

			@Override
			public void onRenderSuccess() {
				JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onRenderSuccess: ");
				// As with interstitials, request success comes from render success and not from
				// receiving the ad.
				if (callback != null) {
					callback.requestSuccess();
				}
			}

			@Override
			public void onRenderFail() {
				// Render failure is sent only to the callback, with no event report, unlike the
				// interstitial flow, which reports "ad_error" and tells the listener.
				JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onRenderFail: ");
				if (callback != null) {
					XzAdError xzAdError = new XzAdError(50000,
							"请求失败: [广点通插屏全屏(全屏视频)广告>广告渲染失败" + "codeId:" + adBean.getCodeId() + ",sdkError:渲染失败]");
					callback.requestFailed(xzAdError.toString());
				}
			}

			@Override
			public void onADExposure() {
				JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADExposure: ");
				// Full-screen events are reported under "sdk_full_screen_video".
				reportEvent("sdk_full_screen_video", adBean, 0, "ad_show", "广告展示: ");
				if (listener != null) {
					XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
					listener.onAdShow(xzAdCallbackModel);
				}
			}

			@Override
			public void onADClicked() {
				JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADClicked: ");
				reportEvent("sdk_full_screen_video", adBean, 0, "ad_click", "广告点击: ");
				if (listener != null) {
					XzAdCallbackModel xzAdCallbackModel = new XzAdCallbackModel("tencent", adBean.getAppId(), adBean.getCodeId());
					listener.onAdClick(xzAdCallbackModel);
				}
			}

			@Override
			public void onADLeftApplication() {
				JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADLeftApplication: ");
			}

			@Override
			public void onADClosed() {
				JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADClosed: ");
				if (listener != null) {
					listener.onAdClose();
				}
			}

			@Override
			public void onADOpened() {
				JkLogUtils.d("请求广点通插屏全屏(全屏视频)广告 onADOpened: ");
			}
		});
        // Starts the full-screen load; the results come back through the listener above.
        mGdtFullScreenVideoAD.loadFullScreenAD();
    }

    @Override
    public void preloadFullScreenVideoAd(Context context, AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback callback) {
        // Clears any listener left by an earlier showPreloadFullScreenVideo, then fails at once,
        // because full-screen preloading is not offered here.
        mPreloadFullScreenVideoCallback = null;
        if (callback != null) {
            callback.requestFailed("广点通广告不支持全屏视频");
        }
    }

    @Override
    public void showPreloadFullScreenVideo(Activity activity, AdSourceBean.SourceInfoListBean adBean,
                                           final IXzRewardVideoAdListener mPreloadFullScreenVideoCallback) {
        // The listener is stored in the field but only ever receives the "not supported" error
        // sent just below.
        this.mPreloadFullScreenVideoCallback = mPreloadFullScreenVideoCallback;
        if (mPreloadFullScreenVideoCallback != null) {
            mPreloadFullScreenVideoCallback.onAdError("广点通广告不支持全屏视频");
        }
    }
}
