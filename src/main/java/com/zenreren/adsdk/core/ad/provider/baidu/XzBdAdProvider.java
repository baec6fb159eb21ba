/*
 * Adapts the Baidu ad SDK types to the app's Xz ad callbacks for feed, full-screen video,
 * interstitial, rewarded video, banner and splash placements, through one shared instance reached
 * by get(). Each load method builds an SDK ad object, attaches an anonymous listener that turns
 * SDK events into request success or failure, listener calls and reportEvent analytics, then
 * starts the load. Direct loads show the ad themselves once it is ready. Preload methods keep the
 * ad in an inherited field or, for interstitials, in a map keyed by ad location code; a matching
 * show method then registers the caller's listener and displays it, so a preload must come before
 * its show. Template feed ads are refused outright.
 */
package com.zenreren.adsdk.core.ad.provider.baidu;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.box.wififull.api.AdView;
import com.box.wififull.api.AdViewListener;
import com.box.wififull.api.BaiduNativeManager;
import com.box.wififull.api.FullScreenVideoAd;
import com.box.wififull.api.InterstitialAd;
import com.box.wififull.api.InterstitialAdListener;
import com.box.wififull.api.NativeResponse;
import com.box.wififull.api.RewardVideoAd;
import com.box.wififull.api.SplashAd;
import com.box.wififull.api.SplashInteractionListener;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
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
import java.util.Map;

import org.json.JSONObject;

/**
 * Besides the two interstitial maps, every ad object and preload listener used here lives in
 * fields inherited from AbsXzBdAdProvider. The anonymous SDK listeners read those fields when an
 * event fires, so a new load of the same kind changes which object they act on.
 */
public class XzBdAdProvider extends AbsXzBdAdProvider {

    /**
     * Lazy holder: the nested class, and with it HOLDER, is only initialized on the first call to
     * get(), and JVM class initialization guarantees the instance is created once.
     */
    public static class XzBdAdHelperHolder {
        public static final XzBdAdProvider HOLDER = new XzBdAdProvider();
    }

    /**
     * Private, so get() is the only way to obtain an instance.
     */
    private XzBdAdProvider() {}

    /**
     * Returns the same instance on every call, so all callers share the interstitial maps and the
     * inherited ad fields.
     */
    public static XzBdAdProvider get() {
        return XzBdAdHelperHolder.HOLDER;
    }

    //支持多种插屏
    public Map<String, InterstitialAd> preloadInteractionAdMap = new HashMap<>();
    /**
     * Paired with preloadInteractionAdMap just above, and both are keyed by ad location code. This
     * map holds the listener most recently passed to showPreloadInteractionAd for a code. A
     * preloaded ad's SDK events look their listener up here when they fire, so a later show for
     * the same code sends the remaining events of an ad still on screen to the newer listener.
     */
    public Map<String, IXzInterstitialAdListener> preloadInteractionAdListenerMap = new HashMap<>();

    /**
     * Template feed ads are not offered through this provider, so the request fails at once and no
     * SDK call is made. With a null callback nothing happens at all.
     */
    @Override
    public void preloadFeedExpressAd(Context context, AdSourceBean.SourceInfoListBean adBean, IXzAdRequestCallback callback) {
        if (callback != null) {
            callback.requestFailed("百度不支持信息流模板广告");
        }
    }

    /**
     * Same refusal as the preload: the container and listener are left untouched, and only the
     * callback hears of the failure.
     */
    @Override
    public void loadFeedExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                  final ViewGroup container, final IXzFeedExpressAdListener listener, final IXzAdRequestCallback callback) {
        if (callback != null) {
            callback.requestFailed("百度不支持信息流模板");
        }
    }

    /**
     * Reports through the listener's onAdError rather than a request callback, and nothing is
     * placed in the activity.
     */
    @Override
    public void showPreloadFeedExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adBean,
                                         IXzPreloadFeedExpressAdListener listener) {
        if (listener != null) {
            listener.onAdError("百度不支持信息流模板广告");
        }
    }

    /**
     * Requests self-rendered feed ads. The code id becomes a string by concatenation, and
     * loadFeedAd receives null as its first argument. Success and failure go to the request
     * callback, while the ads themselves go only to the listener.
     */
    @Override
    public void loadFeedNativeAd(Context context, final AdSourceBean.SourceInfoListBean adBean,
                                 final IXzFeedNativeAdListener<List<IXzFeedAd>> listener, final IXzAdRequestCallback callback) {
        BaiduNativeManager nativeManager = new BaiduNativeManager(context, adBean.getCodeId() + "");
        // Three SDK outcomes become requestFailed with an XzAdError string: onNativeFail, onNoAd,
        // and a load whose list is null or empty. Landing-page and video download events are only
        // logged.
        nativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                JkLogUtils.d("请求百度信息流自渲染广告 onLpClosed: ");
            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                JkLogUtils.d("请求百度信息流自渲染广告 onNativeFail: code=" + errorCode + ",msg=" + errorMsg);
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度信息流自渲染广告>广告请求失败codeId:" + adBean.getCodeId()
                                + ",sdkError:code:" + errorCode + ",msg=" + errorMsg + "]");
                if (callback != null) {
                    callback.requestFailed(error.toString());
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                JkLogUtils.d("请求百度信息流自渲染广告 onNativeLoad: ");
                // An empty list counts as a failure even though the SDK reported a load.
                // requestSuccess fires before the ads are wrapped, so the callback hears of
                // success before the listener receives the list.
                if (list != null && list.size() > 0) {
                    if (callback != null) {
                        callback.requestSuccess();
                    }
                    List<IXzFeedAd> feedAdList = new ArrayList<>();
                    for (NativeResponse response : list) {
                        // Each response is wrapped with the source tag "baidu" and this
                        // placement's bean, keeping the SDK's order; two responses give a list of
                        // two XzFeedNativeAdImpl objects.
                        feedAdList.add(new XzFeedNativeAdImpl("baidu", adBean, response));
                    }
                    if (listener != null) {
                        listener.onAdLoaded(feedAdList);
                    }
                } else {
                    // The message records that the request itself succeeded and that only the
                    // empty result made it a failure.
                    XzAdError error = new XzAdError(20000,
                            "请求失败: [百度信息流自渲染广告>广告请求成功codeId:" + adBean.getCodeId()
                                    + ",sdkError:广告返回数据为空]");
                    if (callback != null) {
                        callback.requestFailed(error.toString());
                    }
                }
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度信息流自渲染广告>广告请求失败codeId:" + adBean.getCodeId()
                                + ",sdkError:" + errorCode + ",msg=" + errorMsg + "]");
                if (callback != null) {
                    callback.requestFailed(error.toString());
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                JkLogUtils.d("请求百度信息流自渲染广告 onVideoDownloadFailed: ");
            }

            @Override
            public void onVideoDownloadSuccess() {
                JkLogUtils.d("请求百度信息流自渲染广告 onVideoDownloadSuccess: ");
            }
        });
    }


    /**
     * Builds and loads a full-screen video ad without showing it. The object is kept in the
     * inherited mBDPreloadFullScreenVideoAD, and showPreloadFullScreenVideo shows it later. The
     * request callback captured here only hears of load success or failure.
     */
    @Override
    public void preloadFullScreenVideoAd(Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback callback) {
        // Clear the show listener before building a new preloaded ad. Its load events then reach no
        // one until showPreloadFullScreenVideo registers a listener for this object; an ad already
        // on screen keeps the listener it took when it showed.
        mPreloadFullScreenVideoCallback = null;
        // The new object replaces the field at once, so an earlier preloaded ad that was never
        // shown can no longer be shown through showPreloadFullScreenVideo.
        mBDPreloadFullScreenVideoAD = new FullScreenVideoAd(context, adBean.getCodeId() + ""
                , new FullScreenVideoAd.FullScreenVideoAdListener() {
            // The listener of the show that put this ad on screen, taken when it shows, so that a
            // newer preload clearing the field does not silence this ad's later events.
            private IXzRewardVideoAdListener mShowListener;

            // requestSuccess always reaches a non-null callback. The show listener also hears
            // onAdLoaded, but only if showPreloadFullScreenVideo has set the field since this
            // preload began.
            @Override
            public void onAdLoaded() {
                // 广告准备就绪
                if (callback != null) {
                    callback.requestSuccess();
                }
                if (mPreloadFullScreenVideoCallback != null) {
                    mPreloadFullScreenVideoCallback.onAdLoaded();
                }
            }

            @Override
            public void onAdShow() {
                // 广告成功展示

                JkLogUtils.d("请求百度预加载全屏视频广告 onAdShow: ");
                // Taking the field's value at the moment the SDK reports the show fixes which
                // listener receives every later event of this ad.
                mShowListener = mPreloadFullScreenVideoCallback;
                // Every preload path in this class uses the reportEvent overload that takes true;
                // the direct load paths call the overload without that flag.
                reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_show", "广告展示: ");
                if (mShowListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    mShowListener.onAdShow(adCallbackModel);
                }
            }

            @Override
            public void onAdClick() {
                // 广告被点击
                JkLogUtils.d("请求百度预加载全屏视频广告 onAdClick: ");
                reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_click", "广告点击: ");
                // Clicks, close, completion and skip go only to the listener captured in onAdShow.
                // If onAdShow never ran, they reach no listener, though the click is still
                // reported.
                if (mShowListener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    mShowListener.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onAdClose(float playScale) {
                // 广告被关闭
                JkLogUtils.d("请求百度预加载全屏视频广告 onAdClose: ");
                if (mShowListener != null) {
                    mShowListener.onAdClose();
                }
            }

            @Override
            public void playCompletion() {
                // 广告播放完毕
                JkLogUtils.d("请求百度预加载全屏视频广告 playCompletion: ");
                if (mShowListener != null) {
                    mShowListener.onVideoComplete();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                // 广告被跳过
                JkLogUtils.d("请求百度预加载全屏视频广告 onAdSkip: ");
                if (mShowListener != null) {
                    mShowListener.onAdSkip();
                }
            }

            // A load failure reaches only the request callback; a listener registered by a show
            // hears nothing of it.
            @Override
            public void onAdFailed(String sdkError) {
                // 广告加载失败
                JkLogUtils.d("请求百度预加载全屏视频广告 onAdFailed: ");
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度全屏视频预加载广告>广告请求失败codeId:" + adBean.getCodeId()
                                + ",sdkError:" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(error.toString());
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 视频下载（或缓存）完成
                if (mPreloadFullScreenVideoCallback != null) {
                    mPreloadFullScreenVideoCallback.onVideoCached();
                }
                JkLogUtils.d("请求百度预加载全屏视频广告 onVideoDownloadSuccess: ");
            }

            @Override
            public void onVideoDownloadFailed() {
                // 视频下载（或缓存）失败
                JkLogUtils.d("请求百度预加载全屏视频广告 onVideoDownloadFailed: ");
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度全屏视频预加载广告>广告视频缓存失败]");
                reportEvent("sdk_full_screen_video", true,
                        adBean, 0L, "ad_error", error.toString());
                // The reload goes through the field, so if a newer preload has replaced it, the
                // newer ad is loaded again rather than this one. Each failed download starts one
                // more load.
                if (mBDPreloadFullScreenVideoAD != null) {
                    mBDPreloadFullScreenVideoAD.load();
                }
            }
        });

        mBDPreloadFullScreenVideoAD.load();

    }

    @Override
    public void showPreloadFullScreenVideo(Activity activity,
                                           final AdSourceBean.SourceInfoListBean adBean,
                                           IXzRewardVideoAdListener listener) {
        // The listener must be in place before show(), because the ad takes it from this field when
        // it shows, for its show, click, close and completion events. On the null branch it still
        // receives the error.
        mPreloadFullScreenVideoCallback = listener;
        // Only a missing ad object is checked here, not whether its load finished, so show() is
        // called on whatever object the last preload built.
        if (mBDPreloadFullScreenVideoAD != null) {
            mBDPreloadFullScreenVideoAD.show();
        } else {
            JkLogUtils.d("显示百度预加载全屏视频广告 失败: 百度全屏视频预加载广告数据为空");
            // The error goes both to reportEvent and to the listener that was just stored in the
            // field.
            XzAdError error = new XzAdError(20000,
                    "请求失败: [百度全屏视频预加载广告>预加载全屏视频数据为空mBDPreloadFullScreenVideoAD=null]");
            reportEvent("sdk_full_screen_video", true,
                    adBean, 0L, "ad_error", error.toString());
            if (mPreloadFullScreenVideoCallback != null) {
                mPreloadFullScreenVideoCallback.onAdError(error.toString());
            }
        }
    }

    /**
     * Direct full-screen load: the ad is built on the activity and stored in the inherited
     * mBDFullScreenVideoAD. Its own listener shows it once the video is cached, not when
     * onAdLoaded fires. The listener passed in receives every event, but the callback only
     * receives failures, since requestSuccess is never called on this path.
     */
    @Override
    public void loadFullScreenVideoAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean, final IXzRewardVideoAdListener listener,
                                      final IXzAdRequestCallback callback) {

        mBDFullScreenVideoAD = new FullScreenVideoAd(activity, adBean.getCodeId() + ""
                , new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdLoaded() {
                // 广告准备就绪
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdShow() {
                // 广告成功展示

                JkLogUtils.d("请求百度全屏视频广告 onAdShow: ");
                reportEvent("sdk_full_screen_video", adBean, 0L, "ad_show", "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    listener.onAdShow(adCallbackModel);
                }
            }

            @Override
            public void onAdClick() {
                // 广告被点击
                JkLogUtils.d("请求百度全屏视频广告 onAdClick: ");
                reportEvent("sdk_full_screen_video", adBean, 0L, "ad_click", "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onAdClose(float playScale) {
                // 广告被关闭
                JkLogUtils.d("请求百度全屏视频广告 onAdClose: ");
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void playCompletion() {
                // 广告播放完毕
                JkLogUtils.d("请求百度全屏视频广告 playCompletion: ");
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                // 广告被跳过
                JkLogUtils.d("请求百度全屏视频广告 onAdSkip: ");
                if (listener != null) {
                    listener.onAdSkip();
                }
            }

            // A failure goes only to the callback, so the listener sees no event when this ad
            // fails to load.
            @Override
            public void onAdFailed(String sdkError) {
                // 广告加载失败
                JkLogUtils.d("请求百度全屏视频广告 onAdFailed: ");
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度全屏视频广告>广告请求失败codeId:" + adBean.getCodeId()
                                + ",sdkError:" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(error.toString());
                }
            }

            // Showing is tied to the cache event. The listener first gets onVideoCached, then
            // show() runs on the field, which holds whatever the latest direct load stored.
            @Override
            public void onVideoDownloadSuccess() {
                // 视频下载（或缓存）完成
                if (listener != null) {
                    listener.onVideoCached();
                }
                JkLogUtils.d("请求百度全屏视频广告 onVideoDownloadSuccess: ");
                if (mBDFullScreenVideoAD != null) {
                    mBDFullScreenVideoAD.show();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // 视频下载（或缓存）失败
                JkLogUtils.d("请求百度全屏视频广告 onVideoDownloadFailed: ");
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度全屏视频广告>广告视频缓存失败]");
                reportEvent("sdk_full_screen_video", adBean, 0L, "ad_error", error.toString());
                // The reload also goes through the field, which after a newer direct load holds
                // the newer ad. A later successful download then shows that ad.
                if (mBDFullScreenVideoAD != null) {
                    mBDFullScreenVideoAD.load();
                }
            }
        });
        mBDFullScreenVideoAD.load();
    }

    /**
     * Preloads an interstitial for one ad location. The ad enters preloadInteractionAdMap under
     * adBean.getAdLocationCode() only when the SDK reports it ready, so a failed load leaves any
     * earlier entry for that code in place. No listener is passed in; each event looks up the
     * listener stored for the same code.
     */
    @Override
    public void preloadInteractionExpressAd(final Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback callback) {

        // The maps are public and not final, so they are re-created here if found null before use.
        if (preloadInteractionAdListenerMap == null) {
            preloadInteractionAdListenerMap = new HashMap<>();
        }
        final InterstitialAd preloadAd = new InterstitialAd(context, adBean.getCodeId() + "");
        preloadAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                JkLogUtils.d("请求百度信息插屏预加载广告 onAdReady: ");
                if (preloadInteractionAdMap == null) {
                    preloadInteractionAdMap = new HashMap<>();
                }
                // put replaces any earlier ad for this location code, so two preloads for one code
                // leave only the one that became ready last.
                preloadInteractionAdMap.put(adBean.getAdLocationCode(), preloadAd);
                if (callback != null) {
                    callback.requestSuccess();
                }
            }

            @Override
            public void onAdPresent() {
                //开始展示
                JkLogUtils.d("请求百度信息插屏预加载广告 onAdPresent: ");
                reportEvent("sdk_interstitial", true, adBean, 0L, "ad_show", "广告展示: ");
                // The lookup happens on each event, so the listener is whichever one
                // showPreloadInteractionAd stored last for this code. With none stored, the event
                // is only reported.
                IXzInterstitialAdListener listener = preloadInteractionAdListenerMap.get(adBean.getAdLocationCode());
                if (listener != null) {
                    listener.onAdShow(new XzAdCallbackModel("baidu", adBean.getAppId(),
                            adBean.getCodeId()));
                }
            }

            @Override
            public void onAdDismissed() {
                JkLogUtils.d("请求百度信息插屏预加载广告 onAdDismissed: ");
                IXzInterstitialAdListener listener = preloadInteractionAdListenerMap.get(adBean.getAdLocationCode());
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdFailed(String sdkError) {
                JkLogUtils.d("请求百度信息插屏预加载广告 onAdFailed: " + sdkError);
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度插屏预加载广告>广告请求失败" + adBean.getCodeId()
                                + ",sdkError:" + sdkError + "]");
                // The listener receives the formatted XzAdError string, while the request callback
                // below receives the raw SDK message.
                IXzInterstitialAdListener listener = preloadInteractionAdListenerMap.get(adBean.getAdLocationCode());
                if (listener != null) {
                    listener.onAdError(error.toString());
                }
                if (callback != null) {
                    callback.requestFailed(sdkError);
                }
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                //用户点击
                JkLogUtils.d("请求百度信息插屏预加载广告 onAdClick: ");
                reportEvent("sdk_interstitial", true, adBean, 0L, "ad_click", "广告点击: ");
                IXzInterstitialAdListener listener = preloadInteractionAdListenerMap.get(adBean.getAdLocationCode());
                if (listener != null) {
                    listener.onAdClick(new XzAdCallbackModel("baidu", adBean.getAppId(),
                            adBean.getCodeId()));
                }

            }
        });

        // Nothing is shown here; display waits for showPreloadInteractionAd.
        preloadAd.loadAd();//加载
    }

    /**
     * Registers the listener under the adLocationCode argument and shows the ad stored under that
     * code. The preloaded ad's events look up the code of their own preload's adBean, so this
     * listener hears them only when that code equals the argument.
     */
    @Override
    public void showPreloadInteractionAd(Activity activity, String adLocationCode,
                                         final AdSourceBean.SourceInfoListBean adBean, IXzInterstitialAdListener listener) {
        if (preloadInteractionAdListenerMap == null) {
            preloadInteractionAdListenerMap = new HashMap<>();
        }
        preloadInteractionAdListenerMap.put(adLocationCode, listener);//缓存预加载插屏广告的Listener，为了多IXzInterstitialAdListener对象回调

        // An empty map and a missing or not-ready entry fail with different messages. Both report
        // an ad_error and call onAdError.
        if (preloadInteractionAdMap != null && preloadInteractionAdMap.size() > 0) {
            InterstitialAd preloadAd = preloadInteractionAdMap.get(adLocationCode);
            // An entry is shown only if isAdReady returns true; a null entry or an unready ad
            // takes the error path.
            if (preloadAd != null && preloadAd.isAdReady()) {
                // Showing does not remove the entry. removeHasPreloadInteractionAdByLocationCode
                // does, and until then checkHasPreloadInteractionAdByLocationCode keeps returning
                // true for this code.
                preloadAd.showAd();//展示
                if (listener != null) {
                    listener.onAdLoaded();//已经预加载成功onAdReady,手动回调onAdLoaded
                }
            } else {
                XzAdError error = new XzAdError(20000,
                        "广告错误: [百度插屏预加载广告>广告已被释放preloadAd=null]");
                reportEvent("sdk_interstitial", true, adBean, 0L, "ad_error",
                        error.toString());
                if (listener != null) {
                    listener.onAdError(error.toString());
                }
            }
        } else {
            XzAdError error = new XzAdError(20000,
                    "广告错误: [百度插屏预加载广告>预加载广告数据空]");
            reportEvent("sdk_interstitial", true, adBean, 0L, "ad_error",
                    error.toString());
            if (listener != null) {
                listener.onAdError(error.toString());
            }
        }
    }


    /**
     * Direct interstitial: built on the activity, stored in the inherited mBDInterstitialAD, and
     * shown from onAdReady right after the callback and listener hear of the load. Only the
     * callback hears of a load failure; the listener does not.
     */
    @Override
    public void loadInteractionExpressAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean, final IXzInterstitialAdListener listener,
                                         final IXzAdRequestCallback callback) {

        mBDInterstitialAD = new InterstitialAd(activity, adBean.getCodeId() + "");
        mBDInterstitialAD.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                JkLogUtils.d("请求百度信息插屏广告 onAdReady: ");
                if (callback != null) {
                    callback.requestSuccess();
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }

                // Goes through the field, so if another direct interstitial load started in the
                // meantime, the newer object is asked to show.
                if (mBDInterstitialAD != null) {
                    mBDInterstitialAD.showAd();
                }
            }

            @Override
            public void onAdPresent() {
                //开始展示
                JkLogUtils.d("请求百度信息插屏广告 onAdPresent: ");
                reportEvent("sdk_interstitial", adBean, 0L, "ad_show", "广告展示: ");
                if (listener != null) {
                    listener.onAdShow(new XzAdCallbackModel("baidu", adBean.getAppId(),
                            adBean.getCodeId()));
                }
            }

            @Override
            public void onAdDismissed() {
                // 广告被消亡

                JkLogUtils.d("请求百度信息插屏广告 onAdDismissed: ");
                if (listener != null) {
                    listener.onAdClose();
                }

            }

            @Override
            public void onAdFailed(String sdkError) {
                //广告失败回调
                JkLogUtils.d("请求百度信息插屏广告 onAdFailed: " + sdkError);
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度插屏广告>广告请求失败codeId:" + adBean.getCodeId()
                                + ",sdkError:" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(error.toString());
                }
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                //用户点击
                JkLogUtils.d("请求百度信息插屏广告 onAdClick: ");
                reportEvent("sdk_interstitial", adBean, 0L, "ad_click", "广告点击: ");
                if (listener != null) {
                    listener.onAdClick(new XzAdCallbackModel("baidu", adBean.getAppId(),
                            adBean.getCodeId()));
                }
            }
        });
        mBDInterstitialAD.loadAd();//加载
    }

    /**
     * Checks only that an ad object is stored for the code, not that it is still ready;
     * showPreloadInteractionAd makes that check. The adBean argument is not used.
     */
    @Override
    public boolean checkHasPreloadInteractionAdByLocationCode(String adLocationCode,AdSourceBean.SourceInfoListBean adBean) {
        if (preloadInteractionAdMap != null && preloadInteractionAdMap.size() > 0) {
            return preloadInteractionAdMap.get(adLocationCode) != null;
        }
        return false;
    }

    /**
     * Drops the stored ad for the code so that later checks return false. The listener stored for
     * the code stays. An absent code or an empty map does nothing, and the adBean argument is not
     * used.
     */
    @Override
    public void removeHasPreloadInteractionAdByLocationCode(String adLocationCode,AdSourceBean.SourceInfoListBean adBean) {
        if (preloadInteractionAdMap != null && preloadInteractionAdMap.size() > 0) {
            if (preloadInteractionAdMap.containsKey(adLocationCode)) {
                preloadInteractionAdMap.remove(adLocationCode);
            }
        }
    }


    /**
     * Direct rewarded video, stored in the inherited mBDRewardVideoAD and shown by its own
     * listener once the video is cached. As on the direct full-screen path, the callback hears
     * only failures, and the listener hears every other event, including onAdReward.
     */
    @Override
    public void loadRewardVideoAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                  final IXzRewardVideoAdListener listener, final IXzAdRequestCallback callback) {
        mBDRewardVideoAD = new RewardVideoAd(activity, adBean.getCodeId() + ""
                , new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                // 广告准备就绪
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdShow() {
                // 广告成功展示

                JkLogUtils.d("请求百度激励视频广告 onAdShow: ");
                reportEvent("sdk_rewarded_video", adBean, 0L, "ad_show", "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu", adBean.getAppId(),
                            adBean.getCodeId());
                    listener.onAdShow(adCallbackModel);
                }
            }

            @Override
            public void onAdClick() {
                // 广告被点击
                JkLogUtils.d("请求百度激励视频广告 onAdClick: ");
                reportEvent("sdk_rewarded_video", adBean, 0L, "ad_click", "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu", adBean.getAppId(),
                            adBean.getCodeId());
                    listener.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onAdClose(float playScale) {
                // 广告被关闭
                JkLogUtils.d("请求百度激励视频广告 onAdClose: ");
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void playCompletion() {
                // 广告播放完毕
                JkLogUtils.d("请求百度激励视频广告 playCompletion: ");
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                // 广告被跳过
                JkLogUtils.d("请求百度激励视频广告 onAdSkip: ");
                if (listener != null) {
                    listener.onAdSkip();
                }
            }

            @Override
            public void onAdFailed(String sdkError) {
                // 广告加载失败
                JkLogUtils.d("请求百度激励视频广告 onAdFailed: ");
                XzAdError error = new XzAdError(20000,
                        "广告错误: [百度激励视频广告>广告请求失败codeId:" + adBean.getCodeId()
                                + ",sdkError:" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(error.toString());
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 视频下载（或缓存）完成
                JkLogUtils.d("请求百度激励视频广告 onVideoDownloadSuccess: ");
                if (listener != null) {
                    listener.onVideoCached();
                }
                // show() goes through the field, after the listener has heard onVideoCached.
                if (mBDRewardVideoAD != null) {
                    mBDRewardVideoAD.show();
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                // 视频下载（或缓存）失败
                JkLogUtils.d("请求百度激励视频广告 onVideoDownloadFailed: ");
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度激励视频广告>广告视频缓存失败]");
                reportEvent("sdk_rewarded_video", adBean, 0L, "ad_error", error.toString());
                // Each failed download starts another load on the object the field holds now.
                if (mBDRewardVideoAD != null) {
                    mBDRewardVideoAD.load();
                }

            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // 发放奖励
                JkLogUtils.d("请求百度激励视频广告 onRewardVerify: ");
                if (rewardVerify && listener != null) {
                    // Rewarded only when the reward passed verification.
                    listener.onAdReward();
                }
            }
        }, false);
        // load() runs after the field is assigned, because the listener methods above read
        // mBDRewardVideoAD to show or reload.
        mBDRewardVideoAD.load();
    }

    /**
     * Preloaded rewarded video, kept in the inherited mBDPreloadRewardVideoAD. Unlike the
     * preloaded full-screen video, this path neither clears the listener field nor captures a
     * listener at show time. Every event reads mPreloadRewardVideoCallback when it fires, so a
     * later showPreloadRewardVideo moves the remaining events of an ad already on screen to the
     * new listener.
     */
    @Override
    public void preloadRewardVideoAd(Context context, final AdSourceBean.SourceInfoListBean adBean,
                                     final IXzAdRequestCallback callback) {
        mBDPreloadRewardVideoAD = new RewardVideoAd(context, adBean.getCodeId() + ""
                , new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                // 广告准备就绪
                if (callback != null) {
                    callback.requestSuccess();
                }
                // The field is not cleared at preload, so the listener of the last show, if any,
                // also gets onAdLoaded and onVideoCached for this new ad.
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdLoaded();
                }
            }

            @Override
            public void onAdShow() {
                // 广告成功展示
                JkLogUtils.d("请求百度预加载激励视频广告 onAdShow: ");
                reportEvent("sdk_rewarded_video", true, adBean, 0L, "ad_show", "广告展示: ");
                if (mPreloadRewardVideoCallback != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    mPreloadRewardVideoCallback.onAdShow(adCallbackModel);
                }
            }

            @Override
            public void onAdClick() {
                // 广告被点击
                JkLogUtils.d("请求百度预加载激励视频广告 onAdClick: ");
                reportEvent("sdk_rewarded_video", true, adBean, 0L, "ad_click", "广告点击: ");
                if (mPreloadRewardVideoCallback != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    mPreloadRewardVideoCallback.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onAdClose(float playScale) {
                // 广告被关闭
                JkLogUtils.d("请求百度预加载激励视频广告 onAdClose: ");
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdClose();
                }
            }

            @Override
            public void playCompletion() {
                // 广告播放完毕
                JkLogUtils.d("请求百度预加载激励视频广告 playCompletion: ");
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onVideoComplete();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                // 广告被跳过
                JkLogUtils.d("请求百度预加载激励视频广告 onAdSkip: ");
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onAdSkip();
                }
            }

            @Override
            public void onAdFailed(String sdkError) {
                // 广告加载失败
                JkLogUtils.d("请求百度预加载激励视频广告 onAdFailed: " + sdkError);
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度激励视频预加载广告>广告请求失败codeId:" + adBean.getCodeId()
                                + ",sdkError:" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(error.toString());
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 视频下载（或缓存）完成
                JkLogUtils.d("请求百度预加载激励视频广告 onVideoDownloadSuccess: ");
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onVideoCached();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // 视频下载（或缓存）失败
                JkLogUtils.d("请求百度预加载激励视频广告 onVideoDownloadFailed: ");
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度激励视频预加载广告>广告视频缓存失败]");
                reportEvent("sdk_rewarded_video", true, adBean, 0L,
                        "ad_error", error.toString());
                // Reloads the ad the field holds now, which may be a newer preload.
                if (mBDPreloadRewardVideoAD != null) {
                    mBDPreloadRewardVideoAD.load();
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // 发放奖励
                JkLogUtils.d("请求百度预加载激励视频广告 onRewardVerify: ");
                if (rewardVerify && mPreloadRewardVideoCallback != null) {
                    // Rewarded only when the reward passed verification.
                    mPreloadRewardVideoCallback.onAdReward();
                }
            }
        }, false);
        mBDPreloadRewardVideoAD.load();

    }

    /**
     * The listener is stored before show(), because every event of the preloaded ad reads the
     * field. The null branch reports its error to that same listener.
     */
    @Override
    public void showPreloadRewardVideo(Activity activity,
                                       final AdSourceBean.SourceInfoListBean adBean,
                                       IXzRewardVideoAdListener listener) {
        mPreloadRewardVideoCallback = listener;
        // Only a null field is checked here, not whether the video has finished loading.
        if (mBDPreloadRewardVideoAD != null) {
            mBDPreloadRewardVideoAD.show();
        } else {
            JkLogUtils.d("显示百度预加载激励视频广告 失败: 百度穿激励视频预加载广告数据为空");
            XzAdError error = new XzAdError(20000,
                    "广告错误: [百度激励视频预加载广告>预加载广告数据为空mBDPreloadRewardVideoAD=null]");
            reportEvent("sdk_rewarded_video", true,
                    adBean, 0L, "ad_error", error.toString());
            if (mPreloadRewardVideoCallback != null) {
                mPreloadRewardVideoCallback.onAdError(error.toString());
            }
        }
    }

    /**
     * Builds a banner AdView on the activity, stores it in the inherited mBDBannerAD and puts it
     * in the container at full device width. No load call appears here: the view is added right
     * after its listener is set, and its events drive the callback and the listener.
     */
    @Override
    public void loadBannerAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean, final ViewGroup container,
                             final IXzBannerAdListener listener, final IXzAdRequestCallback callback) {

        if (mBDBannerAD != null) {
            mBDBannerAD = null;
        }

        mBDBannerAD = new AdView(activity, adBean.getCodeId() + "");
        mBDBannerAD.setListener(new AdViewListener() {

            @Override
            public void onAdReady(AdView adView) {
                // 请求Banner广告状态回调

                JkLogUtils.d("请求百度Banner广告 onAdReady: ");
                // requestSuccess comes before listener.onAdLoaded.
                if (callback != null) {
                    callback.requestSuccess();
                }

                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                JkLogUtils.d("请求百度Banner广告 onAdShow: ");
                reportEvent("sdk_banner", adBean, 0L, "ad_show", "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    listener.onAdShow(adCallbackModel);
                }
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                JkLogUtils.d("请求百度Banner广告 onAdClick: ");
                reportEvent("sdk_banner", adBean, 0L, "ad_click", "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onAdFailed(String sdkError) {
                JkLogUtils.d("请求百度Banner广告 onAdFailed: " + sdkError);
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度Banner广告>广告请求失败codeId:" + adBean.getCodeId()
                                + ",sdkError:" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(error.toString());
                }
                // On failure the container is emptied, which removes the banner view added below.
                // The listener gets no error event.
                container.removeAllViews();
            }

            @Override
            public void onAdSwitch() {
                JkLogUtils.d("请求百度Banner广告 onAdSwitch: ");
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                JkLogUtils.d("请求百度Banner广告 onAdClose: ");
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        // The height is 3/20 of the device width: a 1080 px wide screen gives 1080 * 3 / 20 = 162
        // px. Multiplying before dividing keeps integer precision, and the result is truncated, so
        // 1079 gives 161.
        int width = DimenUtils.getDeviceWidthInPixel(activity);
        int height = width * 3 / 20;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Any view already in the container, including an earlier banner, is removed first, so
        // only this banner remains.
        container.removeAllViews();
        container.addView(mBDBannerAD, layoutParams);
    }

    /**
     * Builds a splash ad on the activity, stores it in the inherited mBDSplashAD and loads it;
     * onADLoaded shows it in the container. The callback hears success only after show has been
     * called. It hears of failure either from the SDK or when the container is null.
     */
    @Override
    public void loadSplashAd(Activity activity, final AdSourceBean.SourceInfoListBean adBean, final ViewGroup container,
                             final IXzSplashAdListener listener, final IXzAdRequestCallback callback) {
        if (mBDSplashAD != null) {
            mBDSplashAD = null;
        }

        mBDSplashAD = new SplashAd(activity, adBean.getCodeId() + "", new SplashInteractionListener() {

            @Override
            public void onAdDismissed() {
                // Dismissal reaches the listener as onAdClose; the callback hears nothing of it.
                JkLogUtils.d("请求百度开屏广告 onAdDismissed: ");
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdFailed(String sdkError) {
                JkLogUtils.d("请求百度开屏广告 onAdFailed: " + sdkError);
                XzAdError error = new XzAdError(20000,
                        "请求失败: [百度开屏广告>广告请求失败codeId:" + adBean.getCodeId()
                                + ",sdkError:" + sdkError + "]");
                if (callback != null) {
                    callback.requestFailed(error.toString());
                }
            }

            @Override
            public void onAdClick() {
                JkLogUtils.d("请求百度开屏广告 onAdClick: ");
                reportEvent("sdk_splash", adBean, 0L, "ad_click", "广告点击: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    listener.onAdClick(adCallbackModel);
                }
            }

            @Override
            public void onAdPresent() {
                JkLogUtils.d("请求百度开屏广告 onAdPresent: ");
                reportEvent("sdk_splash", adBean, 0L, "ad_show", "广告展示: ");
                if (listener != null) {
                    XzAdCallbackModel adCallbackModel = new XzAdCallbackModel("baidu",
                            adBean.getAppId(), adBean.getCodeId());
                    listener.onAdShow(adCallbackModel);
                }
            }

            @Override
            public void onLpClosed() {
                JkLogUtils.d("请求百度开屏广告 onLpClosed: ");
            }

            @Override
            public void onADLoaded() {
                JkLogUtils.d("请求百度开屏广告 onADLoaded: ");
                // A null container turns a loaded ad into a request failure: nothing is shown and
                // the listener gets no event. Otherwise show comes first, then
                // listener.onAdLoaded, then requestSuccess.
                if (mBDSplashAD != null && container != null) {
                    mBDSplashAD.show(container);

                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    if (callback != null) {
                        callback.requestSuccess();
                    }
                } else {
                    XzAdError error = new XzAdError(20000,
                            "请求失败: [百度开屏广告>广告请求失败:codeId:" + adBean.getCodeId()
                                    + ",appError:" + "container=null]");
                    if (callback != null) {
                        callback.requestFailed(error.toString());
                    }
                }
            }

        });
        // load() comes after the assignment, because onADLoaded reads mBDSplashAD to show the ad.
        mBDSplashAD.load();
    }


}
