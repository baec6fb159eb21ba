/*
 * Connects the app's ad requests to the ad SDK reached through TTVfSdk, for banner, feed express,
 * full-screen video, interstitial, rewarded video and splash ads, through one lazily created
 * instance. Each live load method builds a VfSlot from adBean's code id, gets a TTVfNative loader
 * and, when the SDK answers, attaches an interaction listener that passes show, click, close and
 * reward events to the caller's listener and reports show, click and error events through
 * reportEvent. Load outcomes go to IXzAdRequestCallback. The preload methods store the returned ad
 * object in a field, or for interstitials in preloadInteractionAdMap under the location code, and
 * the matching show method later attaches listeners to that stored object and displays it, so a
 * show only works after its preload has succeeded. Closing a preloaded full-screen or rewarded
 * video clears the stored object, so another preload is needed before the next show of that kind.
 */
package com.zenreren.adsdk.core.ad.provider.csj;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.FilterWord;
import com.bykv.vk.openvk.PersonalizationPrompt;
import com.bykv.vk.openvk.TTFullVideoObject;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTSphObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.JkLogUtils;
import app.modules.core.util.DimenUtils;
import com.zenreren.adsdk.utils.XzAdError;
import com.zenreren.adsdk.widget.DislikeDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 穿山甲广告类
 */
public class XzCsjAdProvider extends AbsXzCsjAdProvider {

    /**
     * Holds at most one preloaded interstitial per location code, because put replaces any earlier
     * ad under the same key. preloadInteractionExpressAd is the only method here that adds
     * entries, and within this class entries leave the map only through
     * removeHasPreloadInteractionAdByLocationCode. Showing an ad does not remove its entry. The
     * field is public and not final, so the methods that read it first check it for null, and the
     * preload path recreates it if it has been set to null.
     */
    public Map<String, TTNtExpressObject> preloadInteractionAdMap = new HashMap<>();

    /**
     * Private, so the only instance is the one the holder class creates, and all callers share the
     * fields and the interstitial map through get().
     */
    private XzCsjAdProvider() {

    }

    /**
     * The JVM initializes this nested class only when HOLDER is first read, so the provider is
     * built on the first call to get() and never again.
     */
    public static class XzCsjAdHelperHolder {
        public static final XzCsjAdProvider HOLDER = new XzCsjAdProvider();
    }

    /**
     * Returns the shared instance. All preloaded ads and stored callbacks live on it, so a preload
     * and its later show must go through this same object.
     */
    public static XzCsjAdProvider get(){
        return XzCsjAdHelperHolder.HOLDER;
    }

    /**
     * 检查本地是否预加载了插屏广告
     * @return true-已经预加载过广告,false-没有预加载广告
     */
    @Override
    public boolean checkHasPreloadInteractionAdByLocationCode(final String adLocationCode, final AdSourceBean.SourceInfoListBean adBean) {
        // Looks up only the location code. adBean is not used. The size check adds nothing beyond
        // the get, which already returns null on an empty map. A null code matches only an ad that
        // was stored under a null location code, since HashMap accepts a null key.
        return preloadInteractionAdMap != null && preloadInteractionAdMap.size() > 0 && preloadInteractionAdMap.get(adLocationCode) != null;
    }

    /**
     * 请求Banner广告
     */
    @Override
    public void loadBannerAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                             final ViewGroup bannerContainer,
                             final IXzBannerAdListener bannerAdListener, final IXzAdRequestCallback adRequestCallback){
        // Requests one ad. The accepted express size is DimenUtils.pxToDp applied to 600 and 300.
        // The code id is concatenated onto an empty string, so whatever getCodeId returns becomes
        // its string form, and a null becomes the text "null" rather than an exception.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(""+adBean.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DimenUtils.pxToDp(activity, 600), DimenUtils.pxToDp(activity, 300))
                .build();
        // Every load and preload method starts with this null check. When the SDK gives no loader,
        // the caller gets requestFailed with a plain message instead of an XzAdError string, and
        // no listener methods are called.
        TTVfNative mTTAdNative = TTVfSdk.getVfManager().createVfNative(activity);
        if(mTTAdNative == null){
            if (adRequestCallback != null) {
                adRequestCallback.requestFailed("穿山甲sdk初始化失败");
            }
            return;
        }
        // Asynchronous: this method returns at once, and the outcome comes back through onError or
        // onNtExpressVnLoad. Nothing reaches bannerAdListener until the ad has been loaded and
        // rendered.
        mTTAdNative.loadBnExpressVb(adSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲Banner广告 onError: code="+code+",msg="+msg);
                // The error text records the code id and the SDK's own code and message, and is
                // passed on as a string through XzAdError.toString. All XzAdError objects in this
                // class use code 30000, so only the text tells the failures apart.
                XzAdError xzAdError= new XzAdError(30000,"请求失败: [穿山甲Banner广告>广告请求失败:codeId:"+adBean.getCodeId()+",sdkError:code="+code+",msg="+msg+"]");
                if (adRequestCallback != null) {
                    adRequestCallback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                JkLogUtils.d("请求穿山甲Banner广告 onNativeExpressAdLoad: ");
                // A successful response with a null or empty list counts as a failure, so callers
                // see requestFailed rather than success without an ad.
                if (ads == null || ads.size() == 0) {
                    JkLogUtils.d("请求穿山甲Banner广告 失败: 广告请求成功了,但是广告返回为空");
                    XzAdError xzAdError= new XzAdError(30000,"广告错误: [穿山甲Banner广告>广告请求成功codeId:"+adBean.getCodeId()+",sdkError:广告返回为空]");
                    if (adRequestCallback != null) {
                        adRequestCallback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                // The slot asks for one ad, so only the first element is used. Any extra elements
                // would be ignored.
                TTNtExpressObject bannerAd = ads.get(0);
                // Interaction events go to bannerAdListener, while render outcome goes to
                // adRequestCallback. Show and click each build a new XzAdCallbackModel from the
                // bean's app id and code id so the caller can tell which source served the event.
                bannerAd.setExpressInteractionListener(new TTNtExpressObject.NtInteractionListener() {
                    @Override
                    public void onClicked(View view, int type) {
                        JkLogUtils.d("请求穿山甲Banner广告 onAdClicked: ");
                        reportEvent("sdk_banner", adBean, 0L, "ad_click", "广告点击: ");
                        if (bannerAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            bannerAdListener.onAdClick(callbackModel);
                        }
                    }
                    // Dismissal is only logged. The banner listener is never told of a close,
                    // unlike the feed and interstitial paths below, which forward onDismiss as
                    // onAdClose.
                    @Override
                    public void onDismiss() {
                        JkLogUtils.d("请求穿山甲Banner广告 onAdDismiss: ");
                    }
                    @Override
                    public void onShow(View view, int type) {
                        JkLogUtils.d("请求穿山甲Banner广告 onAdShow: ");
                        reportEvent("sdk_banner", adBean, 0L, "ad_show", "广告展示: ");
                        if (bannerAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            bannerAdListener.onAdShow(callbackModel);
                        }
                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        JkLogUtils.d("请求穿山甲Banner广告 广告请求成功了,但是广告渲染失败了 ");
                        XzAdError xzAdError= new XzAdError(30000,"广告错误: [穿山甲Banner广告>广告请求成功了,但是广告渲染失败了]");
                        reportEvent("sdk_banner", adBean, 0L, "ad_error", xzAdError.toString());
                        if (adRequestCallback != null) {
                            adRequestCallback.requestFailed(xzAdError.toString());
                        }
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        JkLogUtils.d("请求穿山甲Banner广告 onRenderSuccess: ");
                        if (bannerAdListener != null) {
                            bannerAdListener.onAdLoaded();
                        }
                        if (adRequestCallback != null) {
                            adRequestCallback.requestSuccess();
                        }
                        View adView = bannerAd.getExpressNtView();
                        if(adView != null){
                            bannerContainer.removeAllViews();
                            bannerContainer.addView(adView);
                        }else{
                            JkLogUtils.d("请求穿山甲Banner广告 失败: 广告请求成功了,但是广告View为空");
                            XzAdError xzAdError= new XzAdError(30000,"广告错误: [穿山甲Banner广告>广告请求成功了,但是广告View为空]");
                            reportEvent("sdk_banner", adBean, 0L, "ad_error", xzAdError.toString());
                            if (adRequestCallback != null) {
                                adRequestCallback.requestFailed(xzAdError.toString());
                            }
                        }
                    }
                });
                // The SDK's dislike flow is bound to the activity. When the user picks a reason,
                // the banner is removed from its container. The child count check turns a repeated
                // selection on an empty container into a no-op.
                bannerAd.setDislikeCallback(activity, new TTVfDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        if(bannerContainer != null && bannerContainer.getChildCount() > 0){
                            bannerContainer.removeAllViews();
                        }
                    }
                    @Override
                    public void onCancel() {

                    }
                });
                // A custom DislikeDialog is built only when the SDK supplies at least one filter
                // word. With no dislike info or an empty word list, only the callback set above
                // handles dislikes. Choosing a word in the dialog also clears the container.
                if (bannerAd.getDislikeInfo() != null && bannerAd.getDislikeInfo().getFilterWords() != null && bannerAd.getDislikeInfo().getFilterWords().size() > 0) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, bannerAd.getDislikeInfo());
                    dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                        @Override
                        public void onItemClick(FilterWord word) {
                            bannerContainer.removeAllViews();
                        }
                    });
                    dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                        @Override
                        public void onClick(PersonalizationPrompt prompt) {

                        }
                    });
                    bannerAd.setDislikeDialog(dislikeDialog);
                }
                // render is called last so that the interaction and dislike listeners are already
                // attached when the render outcome is reported. Rendering before that would lose
                // onRenderSuccess, and with it the point where the view is placed in the
                // container.
                bannerAd.render();
            }
        });
    }

    /**
     * 请求信息流广告
     */
    @Override
    public void loadFeedExpressAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                  final ViewGroup feedContainer,
                                  final IXzFeedExpressAdListener feedExpressAdListener, final IXzAdRequestCallback adRequestCallback){
        // Width is the device width in pixels from DimenUtils, and height is passed as 0. The rest
        // of the slot matches the banner request: one ad, deep links allowed.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(""+adBean.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DimenUtils.getDeviceWidthInPixel(activity), 0)
                .build();
        TTVfNative mTTAdNative = TTVfSdk.getVfManager().createVfNative(activity);
        if(mTTAdNative == null){
            if (adRequestCallback != null) {
                adRequestCallback.requestFailed("穿山甲sdk初始化失败");
            }
            return;
        }
        // Same flow as the banner: load, check the list, wire listeners, then render. Here
        // onDismiss is forwarded as onAdClose, and errors and events are reported under
        // sdk_feed_draw.
        mTTAdNative.loadNtExpressVn(adSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲信息流模板广告 onError: code="+code+",msg="+msg);
                XzAdError xzAdError= new XzAdError(30000,"请求失败: [穿山甲信息流模板广告>广告请求失败codeId:"+adBean.getCodeId()+",sdkError:code="+code+",msg="+msg+"]");
                if (adRequestCallback != null) {
                    adRequestCallback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                JkLogUtils.d("请求穿山甲信息流模板广告 onNativeExpressAdLoad: ");
                if (ads == null || ads.size() == 0) {
                    XzAdError xzAdError= new XzAdError(30000,"请求失败: [穿山甲信息流模板广告>广告请求成功codeId:"+adBean.getCodeId()+",sdkError:广告数据为空]");
                    if (adRequestCallback != null) {
                        adRequestCallback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                // Only the first ad is used. The local reference is captured by the render
                // callback below, so that callback reads this ad's view and never a shared field.
                TTNtExpressObject feedAd = ads.get(0);
                feedAd.setExpressInteractionListener(new TTNtExpressObject.NtInteractionListener() {
                    @Override
                    public void onClicked(View view, int type) {
                        JkLogUtils.d("请求穿山甲信息流模板广告 onAdClicked: ");
                        reportEvent("sdk_feed_draw", adBean, 0L, "ad_click", "广告点击: ");
                        if (feedExpressAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            feedExpressAdListener.onAdClick(callbackModel);
                        }
                    }
                    @Override
                    public void onDismiss() {
                        JkLogUtils.d("请求穿山甲信息流模板广告 onAdDismiss: ");
                        if (feedExpressAdListener != null) {
                            feedExpressAdListener.onAdClose();
                        }
                    }
                    @Override
                    public void onShow(View view, int type) {
                        JkLogUtils.d("请求穿山甲信息流模板广告 onAdShow: ");
                        reportEvent("sdk_feed_draw", adBean, 0L, "ad_show", "广告展示: ");
                        if (feedExpressAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            feedExpressAdListener.onAdShow(callbackModel);
                        }
                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        JkLogUtils.d("请求穿山甲信息流模板广告 请求成功,但是广告渲染失败了 ");
                        XzAdError xzAdError= new XzAdError(30000,"请求失败: [穿山甲信息流模板广告>请求成功,但是广告渲染失败了]");
                        reportEvent("sdk_feed_draw", adBean, 0L, "ad_error", xzAdError.toString());
                        if (adRequestCallback != null) {
                            adRequestCallback.requestFailed(xzAdError.toString());
                        }
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        JkLogUtils.d("请求穿山甲信息流模板广告 onRenderSuccess: ");
                        if (feedExpressAdListener != null) {
                            feedExpressAdListener.onAdLoaded();
                        }
                        if (adRequestCallback != null) {
                            adRequestCallback.requestSuccess();
                        }
                        View adView = feedAd.getExpressNtView();
                        if(adView != null){
                            feedContainer.removeAllViews();
                            feedContainer.addView(adView);
                        }else{
                            JkLogUtils.d("请求穿山甲信息流模板广告 失败: 头条信息流模板请求成功,但是获取广告数据为空");
                            XzAdError xzAdError= new XzAdError(30000,"请求失败: [穿山甲信息流模板广告>请求成功,但是广告View为空]");
                            reportEvent("sdk_feed_draw", adBean, 0L, "ad_error", xzAdError.toString());
                            if (adRequestCallback != null) {
                                adRequestCallback.requestFailed(xzAdError.toString());
                            }
                        }
                    }
                });
                // Dislike handling follows the banner rules: selecting a reason removes the feed
                // view from feedContainer, and taps in the custom dialog, which exists only when
                // filter words are present, do the same.
                feedAd.setDislikeCallback(activity, new TTVfDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        if(feedContainer != null && feedContainer.getChildCount() > 0){
                            feedContainer.removeAllViews();
                        }
                    }
                    @Override
                    public void onCancel() {

                    }
                });
                if (feedAd.getDislikeInfo() != null && feedAd.getDislikeInfo().getFilterWords() != null && feedAd.getDislikeInfo().getFilterWords().size() > 0) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, feedAd.getDislikeInfo());
                    dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                        @Override
                        public void onItemClick(FilterWord word) {
                            feedContainer.removeAllViews();
                        }
                    });
                    dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                        @Override
                        public void onClick(PersonalizationPrompt prompt) {

                        }
                    });
                    feedAd.setDislikeDialog(dislikeDialog);
                }
                // Rendering is started only after every listener has been attached, for the same
                // reason as in the banner path.
                feedAd.render();
            }
        });
    }

    /**
     * 请求自渲染信息流广告
     */
    @Override
    public void loadFeedNativeAd(final Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzFeedNativeAdListener<List<IXzFeedAd>> feedNativeAdListener, final IXzAdRequestCallback adRequestCallback) {

        // Native self-rendered feed ads are not supported by this provider. No SDK request is
        // made: the call fails at once through adRequestCallback, and feedNativeAdListener is
        // never called. With a null adRequestCallback the call has no visible effect at all.
        if(adRequestCallback != null){
            XzAdError xzAdError = new XzAdError(30000, "广告错误: [穿山甲信息流自渲染广告>头条广告不支持信息流自渲染]");
            adRequestCallback.requestFailed(xzAdError.toString());
        }
    }

    /**
     *  请求全屏视频广告
     */
    @Override
    public void loadFullScreenVideoAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                      final IXzRewardVideoAdListener rewardVideoAdListener, final IXzAdRequestCallback adCallback) {
        // Unlike the banner and feed slots, this one sets no ad count and adds an orientation
        // value of 1 and a fixed 500 by 500 express size. The same settings are repeated in
        // preloadFullScreenVideoAd.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(""+adBean.getCodeId())
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        TTVfNative mTTAdNative = TTVfSdk.getVfManager().createVfNative(activity);
        if(mTTAdNative == null){
            if (adCallback != null) {
                adCallback.requestFailed("穿山甲sdk初始化失败");
            }
            return;
        }
        // Two callbacks follow a successful load: onFullVideoVsLoad with the ad object, then
        // onFullVideoCached once its video is ready. The request is reported as successful only at
        // the cached step, and the ad is shown there too.
        mTTAdNative.loadFullVideoVs(adSlot, new TTVfNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲全屏视频广告 onError: ");
                XzAdError xzAdError = new XzAdError(30000, "请求失败: [穿山甲全屏视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code="+code+",msg="+msg+"]");
                if (adCallback != null) {
                    // Concatenating with an empty string yields the same text as toString on a
                    // non-null XzAdError.
                    adCallback.requestFailed(xzAdError + "");
                }
            }

            @Override
            public void onFullVideoVsLoad(TTFullVideoObject ad) {
                JkLogUtils.d("请求穿山甲全屏视频广告 onFullScreenVideoAdLoad: ");
                if(ad == null){
                    JkLogUtils.d("请求穿山甲全屏视频广告 失败: 全屏广告请求成功,但是广告数据为空");
                    XzAdError xzAdError = new XzAdError(30000, "请求失败: [穿山甲全屏视频广告>广告请求成功codeid:" + adBean.getCodeId() + ",sdkError:广告返回的数据为空]");
                    if (adCallback != null) {
                        adCallback.requestFailed(xzAdError + "");
                    }
                    return;
                }
                // onAdLoaded fires as soon as the ad object arrives, before the video is cached.
                // Callers get onVideoCached and the success callback later, from
                // onFullVideoCached.
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdLoaded();
                }

                // The ad is kept in the shared field because onFullVideoCached receives no ad
                // argument and must find the object there to show it. The download bar setting and
                // the interaction listener are applied to that same object.
                mTTFullScreenVideoAD = ad;
                mTTFullScreenVideoAD.setShowDownLoadBar(true);
                mTTFullScreenVideoAD.setFullScreenVideoAdInteractionListener(new TTFullVideoObject.FullVideoVsInteractionListener() {

                    @Override
                    public void onShow() {
                        JkLogUtils.d("请求穿山甲全屏视频广告 onAdShow: ");
                        reportEvent("sdk_full_screen_video", adBean, 0L, "ad_show", "广告展示: ");
                        if (rewardVideoAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            rewardVideoAdListener.onAdShow(callbackModel);
                        }
                    }

                    @Override
                    public void onVideoBarClick() {
                        JkLogUtils.d("请求穿山甲全屏视频广告 onAdVideoBarClick: ");
                        reportEvent("sdk_full_screen_video", adBean, 0L, "ad_click", "广告点击: ");
                        if (rewardVideoAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            rewardVideoAdListener.onAdClick(callbackModel);
                        }
                    }

                    @Override
                    public void onClose() {
                        JkLogUtils.d("请求穿山甲全屏视频广告 onAdClose: ");
                        // Clearing the field on close means a later cached event or show finds no
                        // ad. The null check before the assignment changes nothing, since
                        // assigning null to a null field has the same result.
                        if (mTTFullScreenVideoAD != null) {
                            mTTFullScreenVideoAD = null;
                        }
                        if (rewardVideoAdListener != null) {
                            rewardVideoAdListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        JkLogUtils.d("请求穿山甲全屏视频广告 onVideoComplete: ");
                        if (rewardVideoAdListener != null) {
                            rewardVideoAdListener.onVideoComplete();
                        }
                    }
                    @Override
                    public void onSkippedVideo() {
                        JkLogUtils.d("请求穿山甲全屏视频广告 onSkippedVideo: ");
                        if (rewardVideoAdListener != null) {
                            rewardVideoAdListener.onAdSkip();
                        }
                    }
                });
            }

            @Override
            public void onFullVideoCached() {
                JkLogUtils.d("请求穿山甲全屏视频广告 onFullScreenVideoCached: ");
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onVideoCached();
                }
                if(adCallback != null){
                    adCallback.requestSuccess();
                }

                if (mTTFullScreenVideoAD != null) {
                    mTTFullScreenVideoAD.showFullVideoVs(activity);
                }
            }
        });
    }

    /**
     *  请求插屏广告
     */
    @Override
    public void loadInteractionExpressAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                         final IXzInterstitialAdListener interstitialAdListener, final IXzAdRequestCallback adCallback) {
        // Interstitial request: one ad at a fixed express size of 300 by 450.
        // preloadInteractionExpressAd builds the same slot.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(""+adBean.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300,450)
                .build();

        TTVfNative mTTAdNative = TTVfSdk.getVfManager().createVfNative(activity);
        if(mTTAdNative == null){
            if (adCallback != null) {
                adCallback.requestFailed("穿山甲sdk初始化失败");
            }
            return;
        }
        // Shown automatically once rendered. The flow is load, store in the shared field, attach
        // listeners, render, and show on render success.
        mTTAdNative.loadItExpressVi(adSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲插屏广告 onError: code="+code+",msg="+msg);
                XzAdError xzAdError = new XzAdError(30000, "请求失败: [穿山甲插屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code="+code+",msg="+msg+"]");
                if (adCallback != null) {
                    adCallback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                JkLogUtils.d("请求穿山甲插屏广告 onNativeExpressAdLoad: ");
                if (ads == null || ads.size() == 0) {
                    JkLogUtils.d("请求穿山甲插屏广告 失败: 广告请求成功,但是广告返回数据为空");
                    XzAdError xzAdError = new XzAdError(30000, "广告错误: [穿山甲插屏广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空]");
                    if (adCallback != null) {
                        adCallback.requestFailed(xzAdError.toString());
                    }
                    return;
                }

                // onAdLoaded is called here when the ad object arrives, and again in
                // onRenderSuccess, so a listener here hears it twice for one successful ad.
                if (interstitialAdListener != null) {
                    interstitialAdListener.onAdLoaded();
                }
                // Stored in a shared field rather than a local, so the render success callback
                // below and the render call read the object through the field.
                mTTNativeExpressAD = ads.get(0);
                mTTNativeExpressAD.setExpressInteractionListener(new TTNtExpressObject.NtInteractionListener() {

                    @Override
                    public void onDismiss() {
                        JkLogUtils.d("请求穿山甲插屏广告 onAdDismiss: ");
                        if (interstitialAdListener != null) {
                            interstitialAdListener.onAdClose();
                        }
                    }
                    @Override
                    public void onClicked(View view, int type) {
                        JkLogUtils.d("请求穿山甲插屏广告 onAdClicked: ");
                        reportEvent("sdk_interstitial", adBean, 0L, "ad_click", "广告点击: ");
                        if (interstitialAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            interstitialAdListener.onAdClick(callbackModel);
                        }
                    }
                    @Override
                    public void onShow(View view, int type) {
                        JkLogUtils.d("请求穿山甲插屏广告 onAdShow: ");
                        reportEvent("sdk_interstitial", adBean, 0L, "ad_show", "广告展示: ");
                        if (interstitialAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            interstitialAdListener.onAdShow(callbackModel);
                        }
                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        JkLogUtils.d("请求穿山甲插屏广告 onRenderFail: ");
                        XzAdError xzAdError = new XzAdError(30000, "广告错误: [穿山甲插屏广告>广告请求成功,但是广告渲染失败]");
                        reportEvent("sdk_interstitial", adBean, 0L, "ad_error", xzAdError.toString());
                        if (adCallback != null) {
                            adCallback.requestFailed(xzAdError.toString());
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        JkLogUtils.d("请求穿山甲插屏广告 onRenderSuccess: ");
                        if(adCallback != null){
                            adCallback.requestSuccess();
                        }
                        if(interstitialAdListener != null){
                            interstitialAdListener.onAdLoaded();
                        }
                        if (mTTNativeExpressAD != null) {
                            mTTNativeExpressAD.showInteractionExpressAd(activity);
                        }
                    }
                });

                // render starts the step whose outcome decides whether the ad is shown. It comes
                // after setExpressInteractionListener so that the success callback is attached
                // when it fires.
                if(mTTNativeExpressAD != null){
                    mTTNativeExpressAD.render();
                }
            }
        });
    }

    /**
     *  请求激励视频广告
     */
    @Override
    public void loadRewardVideoAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean,
                                  final IXzRewardVideoAdListener rewardVideoAdListener, final IXzAdRequestCallback adCallback) {
        // The reward slot sets no deep link flag and no ad count, unlike the full-screen slot, but
        // uses the same 500 by 500 size and orientation value of 1.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(""+adBean.getCodeId())
                .setExpressViewAcceptedSize(500,500)
                .setOrientation(1)
                .build();

        TTVfNative mTTAdNative = TTVfSdk.getVfManager().createVfNative(activity);
        if(mTTAdNative == null){
            if (adCallback != null) {
                adCallback.requestFailed("穿山甲sdk初始化失败");
            }
            return;
        }
        // Same two-step flow as the full-screen video: the ad object arrives first and is stored,
        // and the cached callback later reports success and shows it.
        mTTAdNative.loadRdVideoVr(adSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲激励视频广告 onError: code="+code+",msg="+msg);
                XzAdError xzAdError = new XzAdError(30000, "请求失败: [穿山甲激励视频广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code="+code+",msg="+msg+"]");
                if (adCallback != null) {
                    adCallback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ad) {
                JkLogUtils.d("请求穿山甲激励视频广告 onRewardVideoAdLoad: ");
                if(ad == null){
                    JkLogUtils.d("请求穿山甲激励视频广告 失败: 请求广告成功,但是广告数据为空");
                    XzAdError xzAdError = new XzAdError(30000, "请求失败: [穿山甲激励视频广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据返回为空]");
                    if (adCallback != null) {
                        adCallback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdLoaded();
                }
                // The field holds the ad between the load and cached callbacks, and onClose clears
                // it.
                mTTRewardVideoAD = ad;
                mTTRewardVideoAD.setShowDownLoadBar(true);
                mTTRewardVideoAD.setRdVrInteractionListener(new TTRdVideoObject.RdVrInteractionListener() {

                    @Override
                    public void onShow() {
                        JkLogUtils.d("请求穿山甲激励视频广告 onAdShow: ");
                        reportEvent("sdk_rewarded_video", adBean, 0L, "ad_show", "广告展示: ");
                        if (rewardVideoAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            rewardVideoAdListener.onAdShow(callbackModel);
                        }
                    }
                    @Override
                    public void onVideoBarClick() {
                        JkLogUtils.d("请求穿山甲激励视频广告 onAdVideoBarClick: ");
                        reportEvent("sdk_rewarded_video", adBean, 0L, "ad_click", "广告点击: ");
                        if (rewardVideoAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            rewardVideoAdListener.onAdClick(callbackModel);
                        }
                    }

                    @Override
                    public void onClose() {
                        JkLogUtils.d("请求穿山甲激励视频广告 onAdClose: ");
                        if (mTTRewardVideoAD != null) {
                            mTTRewardVideoAD = null;
                        }
                        if (rewardVideoAdListener != null) {
                            rewardVideoAdListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        JkLogUtils.d("请求穿山甲激励视频广告 onVideoComplete: ");
                        if (rewardVideoAdListener != null) {
                            rewardVideoAdListener.onVideoComplete();
                        }
                    }

                    // A playback error is only reported as an ad_error event. The listener is not
                    // told, so the caller may see the show event and then no close or reward.
                    @Override
                    public void onVideoError() {
                        JkLogUtils.d("请求穿山甲激励视频广告 onVideoError: ");
                        reportEvent("sdk_rewarded_video", adBean, 0L, "ad_error", "广告错误: onVideoError");
                    }

                    @Override
                    public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        JkLogUtils.d("请求穿山甲激励视频广告 onRewardVerify: ");
                        if(rewardVerify && rewardVideoAdListener != null){
                            rewardVideoAdListener.onAdReward();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        JkLogUtils.d("请求穿山甲激励视频广告 onSkippedVideo: ");
                        if (rewardVideoAdListener != null) {
                            rewardVideoAdListener.onAdSkip();
                        }
                    }
                });
            }

            @Override
            public void onRdVideoCached() {
                JkLogUtils.d("请求穿山甲激励视频广告 onRewardVideoCached: ");
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onVideoCached();
                }
                if (adCallback != null) {
                    adCallback.requestSuccess();
                }
                if (mTTRewardVideoAD != null) {
                    mTTRewardVideoAD.showRdVideoVr(activity);
                }
            }
        });
    }

    /**
     *  请求开屏广告
     */
    @Override
    public void loadSplashAd(final Activity activity, final AdSourceBean.SourceInfoListBean adBean, final ViewGroup adContainer, final IXzSplashAdListener splashAdListener, final IXzAdRequestCallback adCallback) {
        // Splash requests set only the code id and an accepted image size of 1080 by 1920.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(""+adBean.getCodeId())
                .setImageAcceptedSize(1080, 1920)
                .build();

        TTVfNative ttAdNative = TTVfSdk.getVfManager().createVfNative(activity);
        if(ttAdNative == null){
            if (adCallback != null) {
                adCallback.requestFailed("穿山甲sdk初始化失败");
            }
            return;
        }
        // The trailing 4000 is passed to the SDK together with the listener. Besides onError, this
        // listener also has an onTimeout callback, and both end in requestFailed.
        ttAdNative.loadSphVs(adSlot,new TTVfNative.SphVfListener() {
            @Override
            public void onError(int code, String message) {
                JkLogUtils.d("请求穿山甲开屏广告 onError: code="+code+",msg="+message);
                XzAdError adError = new XzAdError(30000,"请求失败: [穿山甲开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code="+code+",msg="+message+"]");
                if (adCallback != null) {
                    adCallback.requestFailed(adError.toString());
                }
            }

            @Override
            public void onTimeout() {
                JkLogUtils.d("请求穿山甲开屏广告 onTimeout: ");
                XzAdError adError = new XzAdError(30000,"请求失败: [穿山甲开屏广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:onTimeout]");
                if (adCallback != null) {
                    adCallback.requestFailed(adError.toString());
                }
            }

            @Override
            public void onSphVsLoad(TTSphObject ad) {
                JkLogUtils.d("请求穿山甲开屏广告 onSplashAdLoad: ");
                if(ad == null){
                    JkLogUtils.d("请求穿山甲开屏广告 失败: 请求开屏成功,但是开屏内容为空");
                    XzAdError adError = new XzAdError(30000,"请求失败: [穿山甲开屏广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空]");
                    if (adCallback != null) {
                        adCallback.requestFailed(adError.toString());
                    }
                    return;
                }
                // Success is reported as soon as the splash object exists, before its view is
                // placed in the container. If adContainer then turns out to be null, requestFailed
                // also follows.
                if (splashAdListener != null) {
                    splashAdListener.onAdLoaded();
                }
                if (adCallback != null) {
                    adCallback.requestSuccess();
                }
                ad.setSplashInteractionListener(new TTSphObject.VfInteractionListener() {
                    @Override
                    public void onClicked(View view, int type) {
                        JkLogUtils.d("请求穿山甲开屏广告 onAdClicked: ");
                        reportEvent("sdk_splash", adBean, 0L, "ad_click", "广告点击: ");
                        if (splashAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            splashAdListener.onAdClick(callbackModel);
                        }
                    }

                    @Override
                    public void onShow(View view, int type) {
                        JkLogUtils.d("请求穿山甲开屏广告 onAdShow: ");
                        reportEvent("sdk_splash", adBean, 0L, "ad_show", "广告展示: ");
                        if (splashAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            splashAdListener.onAdShow(callbackModel);
                        }
                    }

                    @Override
                    public void onSkip() {
                        JkLogUtils.d("请求穿山甲开屏广告 onAdSkip: ");
                        if (splashAdListener != null) {
                            splashAdListener.onAdSkip();
                        }
                    }

                    @Override
                    public void onTimeOver() {
                        JkLogUtils.d("请求穿山甲开屏广告 onAdTimeOver: ");
                        if (splashAdListener != null) {
                            splashAdListener.onAdClose();
                        }
                    }
                });
                // The splash view replaces any children of adContainer. The view itself is added
                // without a null check.
                View splashView = ad.getSplashView();
                if(adContainer != null){
                    adContainer.removeAllViews();
                    adContainer.addView(splashView);
                }else{
                    XzAdError adError = new XzAdError(30000,"请求失败: [穿山甲开屏广告>广告请求成功codeId:"+adBean.getCodeId()+",appError:广告容器为空]");
                    if (adCallback != null) {
                        adCallback.requestFailed(adError.toString());
                    }
                }
            }
        }, 4000);
    }

    /**
     * 预加载信息流模板广告
     */
    @Override
    public void preloadFeedExpressAd(final Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback adRequestCallback) {
        // Clears the listener left by the previous show. The earlier ad object's render and click
        // events still reach that caller, through the listener its show set.
        mPreloadFeedExpressAdListener = null;
        // Uses a Context rather than an Activity, so this load can run before any screen exists.
        // The slot matches loadFeedExpressAd.
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(""+adBean.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DimenUtils.getDeviceWidthInPixel(context), 0)
                .build();
        TTVfNative mTTAdNative = TTVfSdk.getVfManager().createVfNative(context);
        if(mTTAdNative == null){
            if (adRequestCallback != null) {
                adRequestCallback.requestFailed("穿山甲sdk初始化失败");
            }
            return;
        }
        mTTAdNative.loadNtExpressVn(adSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲预加载信息流模板广告 onError: code="+code+",msg="+msg);
                XzAdError xzAdError= new XzAdError(30000,"请求失败: [穿山甲信息流模板预加载广告>广告请求失败codeId:"+adBean.getCodeId()+",sdkError:code="+code+",msg="+msg+"]");
                if (adRequestCallback != null) {
                    adRequestCallback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                JkLogUtils.d("请求穿山甲预加载信息流模板广告 onNativeExpressAdLoad: ");
                if (ads == null || ads.size() == 0) {
                    XzAdError xzAdError= new XzAdError(30000,"广告错误: [穿山甲信息流模板预加载广告>广告请求成功codeId:"+adBean.getCodeId()+",sdkError:广告返回数据为空]");
                    if (adRequestCallback != null) {
                        adRequestCallback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                // Only the object is stored. No listeners are attached and render is not called
                // here, so the ad stays unrendered until showPreloadFeedExpressAd. A newer preload
                // replaces the stored ad.
                mPreloadTTFeedExpressAd = ads.get(0);

                if(adRequestCallback != null){
                    adRequestCallback.requestSuccess();
                }
            }
        });
    }
    /**
     * 预加载全屏广告
     */
    @Override
    public void preloadFullScreenVideoAd(final Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback adRequestCallback) {

        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(""+adBean.getCodeId())
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        // Clears the callback of any earlier show, so a cached event from this load is not sent to
        // a caller that is finished with the previous ad. The field is set again by
        // showPreloadFullScreenVideo.
        mPreloadFullScreenVideoCallback = null;
        TTVfNative mTTAdNative = TTVfSdk.getVfManager().createVfNative(context);
        if(mTTAdNative == null){
            if (adRequestCallback != null) {
                adRequestCallback.requestFailed("穿山甲sdk初始化失败");
            }
            return;
        }
        mTTAdNative.loadFullVideoVs(adSlot, new TTVfNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲预加载全屏视频广告 onError: code="+code+",msg="+msg);
                XzAdError xzAdError = new XzAdError(30000, "请求失败: [穿山甲全屏视频预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:code="+code+",msg="+msg+"]");
                if (adRequestCallback != null) {
                    adRequestCallback.requestFailed(xzAdError + "");
                }
            }

            @Override
            public void onFullVideoCached() {
                JkLogUtils.d("请求穿山甲预加载全屏视频广告 onFullScreenVideoCached: ");
                if (mPreloadFullScreenVideoCallback != null) {
                    mPreloadFullScreenVideoCallback.onVideoCached();
                }
            }

            @Override
            public void onFullVideoVsLoad(TTFullVideoObject ad) {
                JkLogUtils.d("请求穿山甲预加载全屏视频广告 onFullScreenVideoAdLoad: ");
                if(ad == null){
                    JkLogUtils.d("请求穿山甲预加载全屏视频广告 失败: 全屏广告预加载请求成功,但是广告数据为空");
                    XzAdError xzAdError = new XzAdError(30000, "广告错误: [穿山甲全屏视频预加载广告>请求广告成功codeId:" + adBean.getCodeId() + ",sdkError:广告返回数据为空]");
                    if (adRequestCallback != null) {
                        adRequestCallback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                // Unlike the live full-screen path, success is reported when the ad object
                // arrives, without waiting for the cache. The stored object replaces any earlier
                // preload and is cleared when the shown video closes.
                mTTPreloadFullScreenVideoAD = ad;
                if(adRequestCallback != null){
                    adRequestCallback.requestSuccess();
                }
            }
        });
    }

    /**
     * 预加载插屏广告
     */
    @Override
    public void preloadInteractionExpressAd(final Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback adRequestCallback) {
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(""+adBean.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300,450)
                .build();

        TTVfNative mTTAdNative = TTVfSdk.getVfManager().createVfNative(context);
        if(mTTAdNative == null){
            if (adRequestCallback != null) {
                adRequestCallback.requestFailed("穿山甲sdk初始化失败");
            }
            return;
        }
        mTTAdNative.loadItExpressVi(adSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲预加载插屏广告 onError: code="+code+",msg="+msg);
                XzAdError xzAdError= new XzAdError(30000,"请求失败: [穿山甲插屏预加载广告>广告请求失败codeId:"+adBean.getCodeId()+",sdkError:code="+code+",msg="+msg+"]");
                if (adRequestCallback != null) {
                    adRequestCallback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                JkLogUtils.d("请求穿山甲预加载插屏广告 onNativeExpressAdLoad: ");
                if (ads == null || ads.size() == 0) {
                    XzAdError xzAdError= new XzAdError(30000,"广告错误: [穿山甲插屏预加载广告>广告请求成功codeId:"+adBean.getCodeId()+",sdkError:广告返回数据为空]");
                    if (adRequestCallback != null) {
                        adRequestCallback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                TTNtExpressObject interactionAd = ads.get(0);
                // Recreates the map if the public field has been set to null, so the put below
                // can't throw.
                if(preloadInteractionAdMap == null){
                    preloadInteractionAdMap = new HashMap<>();
                }
                // The key comes from adBean.getAdLocationCode, so showPreloadInteractionAd and the
                // check method must be given that same code to find this ad. A second preload for
                // the same location replaces the first ad.
                preloadInteractionAdMap.put(adBean.getAdLocationCode(), interactionAd);

                if(adRequestCallback != null){
                    adRequestCallback.requestSuccess();
                }
            }
        });
    }
    /**
     * 预加载激励视频广告
     */
    @Override
    public void preloadRewardVideoAd(final Context context, final AdSourceBean.SourceInfoListBean adBean, final IXzAdRequestCallback adRequestCallback) {

        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(""+adBean.getCodeId())
                .setExpressViewAcceptedSize(500,500)
                .setOrientation(1)
                .build();
        // Clears any earlier show's reward callback before the new load, so this load's cached
        // event does not reach that caller.
        mPreloadRewardVideoCallback = null;
        TTVfNative mTTAdNative = TTVfSdk.getVfManager().createVfNative(context);
        if(mTTAdNative == null){
            if (adRequestCallback != null) {
                adRequestCallback.requestFailed("穿山甲sdk初始化失败");
            }
            return;
        }
        mTTAdNative.loadRdVideoVr(adSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int code, String msg) {
                JkLogUtils.d("请求穿山甲预加载激励视频广告 onError: code="+code+",msg="+msg);
                XzAdError xzAdError = new XzAdError(30000, "请求失败: [穿山甲激励视频预加载广告>广告请求失败codeId:" + adBean.getCodeId() + ",sdkError:广告数据返回为空]");
                if (adRequestCallback != null) {
                    adRequestCallback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onRdVideoCached() {
                JkLogUtils.d("请求穿山甲预加载激励视频广告 onRewardVideoCached: ");
                if (mPreloadRewardVideoCallback != null) {
                    mPreloadRewardVideoCallback.onVideoCached();
                }
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ad) {
                JkLogUtils.d("请求穿山甲预加载激励视频广告 onRewardVideoAdLoad: ");
                if(ad == null){
                    JkLogUtils.d("请求穿山甲预加载激励视频广告 失败: 请求广告成功,但是预加载激励视频广告数据为空");
                    XzAdError xzAdError = new XzAdError(30000, "广告错误: [穿山甲激励视频预加载广告>广告请求成功codeId:" + adBean.getCodeId() + ",sdkError:广告数据返回为空]");
                    if (adRequestCallback != null) {
                        adRequestCallback.requestFailed(xzAdError.toString());
                    }
                    return;
                }
                // Stored for showPreloadRewardVideo, with success reported at once. The object is
                // cleared when its video closes, so each preload serves one show.
                mTTPreloadRewardVideoAD = ad;
                if (adRequestCallback != null) {
                    adRequestCallback.requestSuccess();
                }
            }
        });
    }

    /**
     * 展示预加载信息流模板广告
     */
    @Override
    public void showPreloadFeedExpressAd(final Activity activity,final AdSourceBean.SourceInfoListBean adBean,final IXzPreloadFeedExpressAdListener mPreloadFeedExpressAdListener) {
        // The listener is kept in a field, and the callbacks below report to the parameter of the
        // same name, so a later show or preload leaves this ad's events with this caller.
        this.mPreloadFeedExpressAdListener = mPreloadFeedExpressAdListener;
        // The stored ad is rendered here, not at preload. Its listeners and dislike handlers are
        // attached first, and render comes last.
        if(mPreloadTTFeedExpressAd != null){
            mPreloadTTFeedExpressAd.setExpressInteractionListener(new TTNtExpressObject.NtInteractionListener() {
                @Override
                public void onClicked(View view, int type) {
                    JkLogUtils.d("请求穿山甲预加载信息流模板广告 onAdClicked: ");
                    // The preload show paths call the reportEvent overload with an extra true
                    // argument, and the live load paths call the shorter one.
                    reportEvent("sdk_feed_draw", true, adBean, 0L, "ad_click", "广告点击: ");
                    if (mPreloadFeedExpressAdListener != null) {
                        XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                        mPreloadFeedExpressAdListener.onAdClick(callbackModel);
                    }
                }
                @Override
                public void onDismiss() {
                    JkLogUtils.d("请求穿山甲预加载信息流模板广告 onAdDismiss: ");
                    if (mPreloadFeedExpressAdListener != null) {
                        mPreloadFeedExpressAdListener.onAdClose();
                    }
                }
                @Override
                public void onShow(View view, int type) {
                    JkLogUtils.d("请求穿山甲预加载信息流模板广告 onAdShow: ");
                    reportEvent("sdk_feed_draw", true, adBean, 0L, "ad_show", "广告展示: ");
                    if (mPreloadFeedExpressAdListener != null) {
                        XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                        mPreloadFeedExpressAdListener.onAdShow(callbackModel);
                    }
                }
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    JkLogUtils.d("请求穿山甲预加载信息流模板广告 onRenderFail: ");
                    XzAdError xzAdError= new XzAdError(30000,"广告错误: [穿山甲信息流模板预加载广告>广告请求成功,但是广告渲染失败]");
                    reportEvent("sdk_feed_draw", true, adBean, 0L, "ad_error", xzAdError.toString());
                    if (mPreloadFeedExpressAdListener != null) {
                        mPreloadFeedExpressAdListener.onAdError(xzAdError.toString());
                    }
                }
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    JkLogUtils.d("请求穿山甲预加载信息流模板广告 onRenderSuccess: ");
                    if (mPreloadFeedExpressAdListener != null) {
                        mPreloadFeedExpressAdListener.onAdLoaded(mPreloadTTFeedExpressAd.getExpressNtView());
                    }
                }
            });
            // The dislike callbacks here do nothing. With no container, removing the view on a
            // dislike is left to whoever attached it.
            mPreloadTTFeedExpressAd.setDislikeCallback(activity, new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }
                @Override
                public void onSelected(int position, String value, boolean enforce) {

                }
                @Override
                public void onCancel() {
                }
            });
            if (mPreloadTTFeedExpressAd.getDislikeInfo() != null && mPreloadTTFeedExpressAd.getDislikeInfo().getFilterWords() != null && mPreloadTTFeedExpressAd.getDislikeInfo().getFilterWords().size() > 0) {
                DislikeDialog dislikeDialog = new DislikeDialog(activity, mPreloadTTFeedExpressAd.getDislikeInfo());
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord word) {
                    }
                });
                dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                    @Override
                    public void onClick(PersonalizationPrompt prompt) {

                    }
                });
                mPreloadTTFeedExpressAd.setDislikeDialog(dislikeDialog);
            }
            mPreloadTTFeedExpressAd.render();
        }else{
            // With no stored ad, the failure goes to the listener's onAdError and reportEvent. No
            // request callback exists in this method.
            JkLogUtils.d("广告错误:预加载的模板信息流对象为空");
            XzAdError xzAdError= new XzAdError(30000,"广告错误: [穿山甲信息流模板预加载广告>预加载的模板信息流对象为空]");
            reportEvent("sdk_feed_draw", true, adBean, 0L, "ad_error", xzAdError.toString());
            if (mPreloadFeedExpressAdListener != null) {
                mPreloadFeedExpressAdListener.onAdError(xzAdError.toString());
            }
        }
    }
    /**
     * 展示预加载全屏广告
     */
    @Override
    public void showPreloadFullScreenVideo(final Activity activity, final AdSourceBean.SourceInfoListBean adBean, final IXzRewardVideoAdListener mPreloadFullScreenVideoCallback) {
        // The callbacks below report to the parameter, so a later show, or a new preload that
        // clears the field, leaves this ad's events with this caller.
        this.mPreloadFullScreenVideoCallback = mPreloadFullScreenVideoCallback;
        if (mTTPreloadFullScreenVideoAD != null) {
            // Listeners are attached to the stored object right before it is shown. The ad is
            // shown at once, with no wait for a cached event here.
            mTTPreloadFullScreenVideoAD.setShowDownLoadBar(true);
            mTTPreloadFullScreenVideoAD.setFullScreenVideoAdInteractionListener(new TTFullVideoObject.FullVideoVsInteractionListener() {

                @Override
                public void onShow() {
                    JkLogUtils.d("请求穿山甲预加载全屏视频广告 onAdShow: ");
                    reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_show", "广告展示: ");
                    if (mPreloadFullScreenVideoCallback != null) {
                        XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                        mPreloadFullScreenVideoCallback.onAdShow(callbackModel);
                    }
                }

                @Override
                public void onVideoBarClick() {
                    JkLogUtils.d("请求穿山甲预加载全屏视频广告 onAdVideoBarClick: ");
                    reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_click", "广告点击: ");
                    if (mPreloadFullScreenVideoCallback != null) {
                        XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                        mPreloadFullScreenVideoCallback.onAdClick(callbackModel);
                    }
                }

                @Override
                public void onClose() {
                    JkLogUtils.d("请求穿山甲预加载全屏视频广告 onAdClose: ");
                    // Clearing the stored ad on close means a second show without a new preload
                    // takes the empty-ad branch below.
                    if (mTTPreloadFullScreenVideoAD != null) {
                        mTTPreloadFullScreenVideoAD = null;
                    }
                    if (mPreloadFullScreenVideoCallback != null) {
                        mPreloadFullScreenVideoCallback.onAdClose();
                    }
                }

                @Override
                public void onVideoComplete() {
                    JkLogUtils.d("请求穿山甲预加载全屏视频广告 onVideoComplete: ");
                    if (mPreloadFullScreenVideoCallback != null) {
                        mPreloadFullScreenVideoCallback.onVideoComplete();
                    }
                }
                @Override
                public void onSkippedVideo() {
                    JkLogUtils.d("请求穿山甲预加载全屏视频广告 onSkippedVideo: ");
                    if (mPreloadFullScreenVideoCallback != null) {
                        mPreloadFullScreenVideoCallback.onAdSkip();
                    }
                }
            });
            // Shown on the activity given to this call, not on the Context used for the preload.
            mTTPreloadFullScreenVideoAD.showFullVideoVs(activity);
        } else {
            // Reached when nothing was preloaded, the preload failed, or the previous preload has
            // already been closed.
            JkLogUtils.d("请求穿山甲预加载全屏视频广告 失败: 穿山甲全屏视频预加载广告数据为空");
            XzAdError xzAdError= new XzAdError(30000,"广告错误: [穿山甲全屏视频预加载广告>预加载的全屏广告数据为空mTTPreloadFullScreenVideoAD=null]");
            reportEvent("sdk_full_screen_video", true, adBean, 0L, "ad_error", xzAdError.toString());
            if (mPreloadFullScreenVideoCallback != null) {
                mPreloadFullScreenVideoCallback.onAdError(xzAdError.toString());
            }
        }
    }

    /**
     * 展示预加载插屏广告
     */
    @Override
    public void showPreloadInteractionAd(final Activity activity,final String adLocationCode,final AdSourceBean.SourceInfoListBean adBean, final IXzInterstitialAdListener interstitialAdListener) {
        // The map and the code are checked in two steps so the two failures, an empty map and a
        // missing code, get different messages in their reports.
        if(preloadInteractionAdMap != null && preloadInteractionAdMap.size() > 0){
            // The key is the adLocationCode parameter. The code stored at preload came from
            // adBean.getAdLocationCode, so both must match. The entry stays in the map after this
            // show.
            TTNtExpressObject preloadAd = preloadInteractionAdMap.get(adLocationCode);
            if(preloadAd != null){
                preloadAd.setExpressInteractionListener(new TTNtExpressObject.NtInteractionListener() {

                    @Override
                    public void onDismiss() {
                        if (interstitialAdListener != null) {
                            interstitialAdListener.onAdClose();
                        }
                    }
                    @Override
                    public void onClicked(View view, int type) {
                        JkLogUtils.d("请求穿山甲预加载插屏广告 onAdClicked: ");
                        reportEvent("sdk_interstitial", true, adBean, 0L, "ad_click", "广告点击: ");
                        if (interstitialAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            interstitialAdListener.onAdClick(callbackModel);
                        }
                    }
                    @Override
                    public void onShow(View view, int type) {
                        JkLogUtils.d("请求穿山甲预加载插屏广告 onAdShow: ");
                        reportEvent("sdk_interstitial", true, adBean, 0L, "ad_show", "广告展示: ");
                        if (interstitialAdListener != null) {
                            XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                            interstitialAdListener.onAdShow(callbackModel);
                        }
                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        JkLogUtils.d("请求穿山甲预加载插屏广告 onRenderFail: ");
                        XzAdError xzAdError= new XzAdError(30000,"广告错误: [穿山甲插屏预加载广告>广告请求成功,但是广告渲染失败]");
                        reportEvent("sdk_interstitial", true, adBean, 0L, "ad_error", xzAdError.toString());
                        if (interstitialAdListener != null) {
                            interstitialAdListener.onAdError(xzAdError.toString());
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        JkLogUtils.d("请求穿山甲预加载插屏广告 onRenderSuccess: ");
                        preloadAd.showInteractionExpressAd(activity);
                        if (interstitialAdListener != null) {
                            interstitialAdListener.onAdLoaded();
                        }
                    }
                });

                // Rendering the stored ad again on each show re-runs the listener just attached,
                // so a later show of the same map entry renders and displays it once more.
                preloadAd.render();
            }else{
                JkLogUtils.d("广告请求成功,但是预加载广告对象为空");
                XzAdError xzAdError= new XzAdError(30000,"广告错误: [穿山甲插屏预加载广告>广告请求成功,但是预加载广告对象为空]");
                reportEvent("sdk_interstitial", true, adBean, 0L, "ad_error", xzAdError.toString());
                if (interstitialAdListener != null) {
                    interstitialAdListener.onAdError(xzAdError.toString());
                }
            }
        }else{
            JkLogUtils.d("广告请求成功,但是预加载广告对象为空");
            XzAdError xzAdError= new XzAdError(30000,"广告错误: [穿山甲插屏预加载广告>广告请求成功,但是预加载广告为空]");
            reportEvent("sdk_interstitial", true, adBean, 0L, "ad_error", xzAdError.toString());
            if (interstitialAdListener != null) {
                interstitialAdListener.onAdError(xzAdError.toString());
            }
        }
    }

    /**
     * 展示预加载激励视频广告
     */
    @Override
    public void showPreloadRewardVideo(final Activity activity, final AdSourceBean.SourceInfoListBean adBean, final IXzRewardVideoAdListener mPreloadRewardVideoCallback) {
        // As with the full-screen path, the callbacks report to the parameter, so a later show or
        // preload leaves this ad's events with this caller.
        this.mPreloadRewardVideoCallback = mPreloadRewardVideoCallback;
        if(mTTPreloadRewardVideoAD != null){
            // The listener is set and the video shown right away. It relies on the preload having
            // stored a loaded object, and does not wait for the cached event.
            mTTPreloadRewardVideoAD.setShowDownLoadBar(true);
            mTTPreloadRewardVideoAD.setRdVrInteractionListener(new TTRdVideoObject.RdVrInteractionListener() {
                @Override
                public void onShow() {
                    JkLogUtils.d("请求穿山甲预加载激励视频广告 onAdShow: ");
                    reportEvent("sdk_rewarded_video", true, adBean, 0L, "ad_show", "广告展示: ");
                    if (mPreloadRewardVideoCallback != null) {
                        XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                        mPreloadRewardVideoCallback.onAdShow(callbackModel);
                    }
                }
                @Override
                public void onVideoBarClick() {
                    JkLogUtils.d("请求穿山甲预加载激励视频广告 onAdVideoBarClick: ");
                    reportEvent("sdk_rewarded_video", true, adBean, 0L, "ad_click", "广告点击: ");
                    if (mPreloadRewardVideoCallback != null) {
                        XzAdCallbackModel callbackModel = new XzAdCallbackModel("pangle", adBean.getAppId(), adBean.getCodeId());
                        mPreloadRewardVideoCallback.onAdClick(callbackModel);
                    }
                }

                @Override
                public void onClose() {
                    JkLogUtils.d("请求穿山甲预加载激励视频广告 onAdClose: ");
                    // Clearing the stored ad on close means another preload is needed before the
                    // next rewarded show.
                    if (mTTPreloadRewardVideoAD != null) {
                        mTTPreloadRewardVideoAD = null;
                    }
                    if (mPreloadRewardVideoCallback != null) {
                        mPreloadRewardVideoCallback.onAdClose();
                    }
                }

                @Override
                public void onVideoComplete() {
                    JkLogUtils.d("请求穿山甲预加载激励视频广告 onVideoComplete: ");
                    if (mPreloadRewardVideoCallback != null) {
                        mPreloadRewardVideoCallback.onVideoComplete();
                    }
                }

                @Override
                public void onVideoError() {
                    JkLogUtils.d("请求穿山甲预加载激励视频广告 onVideoError: ");
                    reportEvent("sdk_rewarded_video", true, adBean, 0L, "ad_error", "广告错误: (onVideoError)");
                    if (mPreloadRewardVideoCallback != null) {
                        mPreloadRewardVideoCallback.onAdError("onVideoError:");
                    }
                }

                @Override
                public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    JkLogUtils.d("请求穿山甲预加载激励视频广告 onRewardVerify: ");
                    if(rewardVerify && mPreloadRewardVideoCallback != null){
                        mPreloadRewardVideoCallback.onAdReward();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    JkLogUtils.d("请求穿山甲预加载激励视频广告 onSkippedVideo: ");
                    if (mPreloadRewardVideoCallback != null) {
                        mPreloadRewardVideoCallback.onAdSkip();
                    }
                }
            });
            mTTPreloadRewardVideoAD.showRdVideoVr(activity);
        }else{
            // Reached when no preloaded reward ad is held: never preloaded, the preload failed, or
            // it was already closed after a show.
            JkLogUtils.d("请求穿山甲预加载激励视频广告 失败: 穿山甲预加载激励视频预加载广告数据为空");
            XzAdError xzAdError= new XzAdError(30000,"请求失败: [穿山甲激励视频预加载广告>穿山甲预加载激励视频预加载广告数据为空mTTPreloadRewardVideoAD=null]");
            reportEvent("sdk_rewarded_video", true, adBean, 0L, "ad_error", xzAdError.toString());
            if (mPreloadRewardVideoCallback != null) {
                mPreloadRewardVideoCallback.onAdError(xzAdError.toString());
            }
        }
    }

    /**
     * 删除本地预加载的插屏广告对象
     */
    @Override
    public void removeHasPreloadInteractionAdByLocationCode(final String adLocationCode, final AdSourceBean.SourceInfoListBean adBean){
        // Removes the entry for one location code so the check method reports false for it
        // afterward. The guards only skip work, since removing an absent key from a HashMap leaves
        // it unchanged. adBean is not used.
        if(preloadInteractionAdMap != null && preloadInteractionAdMap.size() > 0 && preloadInteractionAdMap.containsKey(adLocationCode)){
            preloadInteractionAdMap.remove(adLocationCode);
        }
    }
}
