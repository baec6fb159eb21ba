/*
 * Single entry point for pages that show ads. Each method takes an ad location code, asks the ad
 * module XzAdSdkManager to load, preload or show that kind of ad, and turns the module's callbacks
 * into the page's own listener through a small adapter class. For interstitial-style slots the ad
 * type comes from the location's config in the module, via byType, so one call can show a reward
 * video, a full-screen video or an interstitial. preload and the PreloadCallback showAd work as a
 * pair.
 */
package app.modules.core.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import app.modules.core.ad.listener.AdCallback;
import app.modules.core.ad.listener.AdListener;
import app.modules.core.ad.listener.InterstitialAdListener;
import app.modules.core.ad.listener.PreloadCallback;
import app.modules.core.ad.listener.SplashAdListener;

/**
 * 应用的广告入口: 页面按位置码要广告, 这里按广告位配置的类型交给广告聚合 XzAdSdkManager,
 * 再把模块的回调转成页面的监听。
 */
public class AdManager {
    /** 功能页插屏用的广告位, 与tab切换插屏共用 */
    public static final String LOCATION_INTERSTITIAL = "tabclick";

    /**
     * Stateless singleton: no request state is kept here, so calls may overlap and each carries
     * its own adapter.
     */
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 开屏广告: 请求一开始就回调 onAdStart
     */
    public void showAd(Activity activity, ViewGroup container, String locationCode, final SplashAdListener listener) {
        // onAdStart fires before loading begins, so the listener sees it even when the load fails
        // at once.
        listener.onAdStart();
        XzAdSdkManager.get().loadSplashAd(activity, locationCode, container, new ModuleListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdShow(XzAdCallbackModel callbackModel) {
                listener.onAdShow(callbackModel.getPlatform(), callbackModel.getCodeId());
            }

            @Override
            public void onAdSkip() {
                listener.onAdSkip();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onAdError(String errorMsg) {
                listener.onAdError(errorMsg);
            }
        });
    }

    /**
     * 开屏广告(热启动)
     */
    public void showSplashAd(Activity activity, ViewGroup container, String locationCode, AdCallback callback) {
        // Same splash load as above, but the result reaches an AdCallback, which also receives
        // onAdClosed after onAdClose.
        XzAdSdkManager.get().loadSplashAd(activity, locationCode, container, new AdCallbackAdapter(callback));
    }

    /**
     * 信息流广告放入容器
     */
    public void showAd(Activity activity, String locationCode, ViewGroup container, AdCallback callback) {
        // This overload differs from the splash one only by argument order: location code before
        // container.
        XzAdSdkManager.get().loadFeedExpressAd(activity, locationCode, container, new AdCallbackAdapter(callback));
    }

    /**
     * 信息流广告放入容器
     */
    public void loadFeedAd(Activity activity, String locationCode, ViewGroup container, AdListener listener) {
        // Same feed ad as the AdCallback overload, but events go to an AdListener, which also
        // receives clicks.
        XzAdSdkManager.get().loadFeedExpressAd(activity, locationCode, container, new AdListenerAdapter(listener));
    }

    /**
     * 插屏、激励视频或全屏视频, 按广告位配置的类型请求并展示
     */
    public void showAd(Activity activity, String locationCode, AdListener listener) {
        AdListenerAdapter adapter = new AdListenerAdapter(listener);
        XzAdSdkManager ads = XzAdSdkManager.get();
        // One adapter serves whichever of the three kinds byType picks, so the listener sees the
        // same events for each.
        byType(locationCode, () -> ads.loadRewardVideoAd(activity, locationCode, adapter),
                () -> ads.loadFullScreenVideoAd(activity, locationCode, adapter),
                () -> ads.loadInteractionExpressAd(activity, locationCode, adapter));
    }

    /**
     * 功能页插屏
     */
    public void show(Activity activity, InterstitialAdListener listener) {
        // Uses the shared tabclick location, so its config also decides the ad kind here.
        showAd(activity, LOCATION_INTERSTITIAL, listener);
    }

    /**
     * 预加载广告位的插屏、激励视频或全屏视频, 之后由 showAd(activity, locationCode, PreloadCallback) 展示
     */
    public void preload(Context context, String locationCode, final PreloadCallback callback) {
        // Module request results map one to one: requestSuccess to preloadSuccess, requestFailed
        // to preloadFailed with its message.
        IXzAdRequestCallback requestCallback = new IXzAdRequestCallback() {
            @Override
            public void requestSuccess() {
                callback.preloadSuccess();
            }

            @Override
            public void requestFailed(String errorMsg) {
                callback.preloadFailed(errorMsg);
            }
        };
        XzAdSdkManager ads = XzAdSdkManager.get();
        // Must be followed by the PreloadCallback showAd with the same location code, which picks
        // the kind again from the same config.
        byType(locationCode, () -> ads.preloadRewardVideoAd(context, locationCode, requestCallback),
                () -> ads.preloadFullScreenVideoAd(context, locationCode, requestCallback),
                () -> ads.preloadInteractionExpressAd(context, locationCode, requestCallback));
    }

    /**
     * 展示预加载的广告: 展示出来回调 preloadSuccess, 没有或出错回调 preloadFailed
     */
    public void showAd(Activity activity, String locationCode, final PreloadCallback callback) {
        // Success here means the ad was shown; closing, clicks and rewards are not reported to the
        // callback.
        PreloadShowAdapter adapter = new PreloadShowAdapter(callback);
        XzAdSdkManager ads = XzAdSdkManager.get();
        byType(locationCode, () -> ads.showPreloadRewardVideo(activity, locationCode, adapter),
                () -> ads.showPreloadFullScreenVideo(activity, locationCode, adapter),
                () -> ads.showPreloadInteractionAd(activity, locationCode, adapter));
    }

    /**
     * 按广告位配置的类型走: 激励视频、全屏视频, 其余(含未配置)按插屏
     */
    private void byType(String locationCode, Runnable rewardVideo, Runnable fullScreenVideo, Runnable interstitial) {
        // A location with no config gives a null type and so falls to the interstitial path.
        AdSourceBean bean = XzAdSdkManager.get().getAdSource(locationCode);
        String adType = bean == null ? null : bean.getAdType();
        // Each Runnable runs only when chosen, so a caller's work for the other two kinds never
        // starts.
        if (AdSourceBean.TYPE_REWARD_VIDEO.equals(adType)) {
            rewardVideo.run();
        } else if (AdSourceBean.TYPE_FULL_SCREEN_VIDEO.equals(adType)) {
            fullScreenVideo.run();
        } else {
            interstitial.run();
        }
    }

    /**
     * 模块的各类广告回调, 默认都不处理; 下面的转接只写用到的
     */
    static class ModuleListener implements IXzSplashAdListener, IXzFeedExpressAdListener, IXzInterstitialAdListener,
            IXzRewardVideoAdListener {
        /**
         * Empty defaults let each adapter below override only the events it forwards; all others
         * are dropped.
         */
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdShow(XzAdCallbackModel callbackModel) {
        }

        @Override
        public void onAdClick(XzAdCallbackModel callbackModel) {
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onAdError(String errorMsg) {
        }

        @Override
        public void onAdSkip() {
        }

        @Override
        public void onAdReward() {
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onRenderSuccess() {
        }

        @Override
        public void onRenderFail() {
        }
    }

    /**
     * 模块回调转给 AdListener
     */
    static class AdListenerAdapter extends ModuleListener {
        /**
         * The page listener given at construction; every forwarded event goes to it.
         */
        final AdListener listener;

        AdListenerAdapter(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoaded() {
            listener.onAdLoaded();
        }

        @Override
        public void onAdShow(XzAdCallbackModel callbackModel) {
            // Platform and code id from the module are dropped; the listener only learns that the
            // ad showed.
            listener.onAdShow();
        }

        @Override
        public void onAdClick(XzAdCallbackModel callbackModel) {
            listener.onAdClick();
        }

        @Override
        public void onAdClose() {
            // Both close methods are called, onAdClose first, so a listener may implement either.
            listener.onAdClose();
            listener.onAdClosed();
        }

        @Override
        public void onAdError(String errorMsg) {
            listener.onAdError(errorMsg);
        }
    }

    /**
     * 模块回调转给 AdCallback
     */
    static class AdCallbackAdapter extends ModuleListener {
        final AdCallback callback;

        AdCallbackAdapter(AdCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdLoaded() {
            callback.onAdLoaded();
        }

        @Override
        public void onAdShow(XzAdCallbackModel callbackModel) {
            // The module's show event is forwarded under the name onAdShown.
            callback.onAdShown();
        }

        @Override
        public void onAdSkip() {
            callback.onAdSkip();
        }

        @Override
        public void onAdClose() {
            // As in AdListenerAdapter, onAdClose runs before onAdClosed.
            callback.onAdClose();
            callback.onAdClosed();
        }

        @Override
        public void onAdError(String errorMsg) {
            callback.onAdError(errorMsg);
        }
    }

    /**
     * 预加载广告展示的结果转给 PreloadCallback
     */
    static class PreloadShowAdapter extends ModuleListener {
        final PreloadCallback callback;

        PreloadShowAdapter(PreloadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdShow(XzAdCallbackModel callbackModel) {
            // Success is reported when the ad shows, not when it loads or closes.
            callback.preloadSuccess();
        }

        @Override
        public void onAdError(String errorMsg) {
            // An error during showing, including when nothing was preloaded, becomes preloadFailed
            // with the module's message.
            callback.preloadFailed(errorMsg);
        }
    }
}
