/*
 * Routes each ad request by location code through the server-configured sources in list order,
 * handing each source to the provider singleton for its platform. request() looks up the
 * location's source list and records the AdRequest in pendingRequests. requestSource() then tries
 * index 0, and each source's callback either ends the chain on success or recurses to the next
 * index on failure. Once every source is used up, the last error is reported. Preloads run the
 * same chain but store the winning source under the location code for the later showPreload*
 * calls. When an owner is destroyed, its pending requests are marked cancelled, so late results
 * are dropped.
 */
package com.zenreren.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.ad.provider.AbsXzAdProvider;
import com.zenreren.adsdk.core.ad.provider.baidu.XzBdAdProvider;
import com.zenreren.adsdk.core.ad.provider.csj.XzCsjAdProvider;
import com.zenreren.adsdk.core.ad.provider.gdt.XzGdtAdProvider;
import com.zenreren.adsdk.core.ad.provider.ks.XzKsAdProvider;
import com.zenreren.adsdk.core.ad.provider.stt.XzSttAdProvider;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告聚合: 按位置码取出服务端配置的广告源, 依次交给广告源所属平台的代理请求;
 * 一个广告源经 IXzAdRequestCallback 报告失败时换下一个, 全部失败才回调错误。
 * 作为页面的生命周期观察者, 页面销毁后其未完成的请求不再换源、不再回调错误。
 */
public class XzAdSdkManager implements LifecycleEventObserver {
    /**
     * Log tag used when each source is requested.
     */
    public static final String TAG = "XzAdSdkManager";

    /**
     * Platform strings matched against each source's platform field. getProvider maps them to
     * provider singletons, and a source with any other value is skipped.
     */
    public static final String PLATFORM_GDT = "tencent";
    public static final String PLATFORM_CSJ = "pangle";
    public static final String PLATFORM_KS = "kuaishou";
    public static final String PLATFORM_BD = "baidu";
    public static final String PLATFORM_STT = "stt";

    /** 位置码 → 广告位配置 */
    private final Map<String, AdSourceBean> adSourceMap = new HashMap<>();
    /** 位置码 → 预加载成功的广告源 */
    private final Map<String, AdSourceBean.SourceInfoListBean> preloadSourceMap = new HashMap<>();
    /** 还在换源的请求 */
    private final List<AdRequest> pendingRequests = new ArrayList<>();

    /**
     * Reachable only through get(), so all callers share one configuration map, one preload table
     * and one pending list.
     */
    private XzAdSdkManager() {
    }

    /**
     * The nested holder creates the singleton on first access to HOLDER, under the JVM's
     * thread-safe class initialisation.
     */
    public static class XzAdSdkManagerHolder {
        public static final XzAdSdkManager HOLDER = new XzAdSdkManager();
    }

    public static XzAdSdkManager get() {
        return XzAdSdkManagerHolder.HOLDER;
    }

    /**
     * 换上服务端下发的广告位配置
     */
    public void setAdSources(List<AdSourceBean> adSources) {
        // Clears first, so locations missing from the new list stop resolving. A null list leaves
        // no configuration at all, and every later request then fails with the not-configured
        // error.
        adSourceMap.clear();
        if (adSources != null) {
            for (AdSourceBean bean : adSources) {
                // A duplicate location code overwrites the earlier entry, so the last one in the
                // list wins.
                adSourceMap.put(bean.getAdLocationCode(), bean);
            }
        }
    }

    /**
     * Returns null for a location code with no configuration.
     */
    public AdSourceBean getAdSource(String locationCode) {
        return adSourceMap.get(locationCode);
    }

    /**
     * 广告源平台对应的代理, 未知平台为 null
     */
    public AbsXzAdProvider getProvider(String platform) {
        // The match is exact and case-sensitive, so a platform value of "Tencent" matches none of
        // the branches and returns null.
        if (PLATFORM_GDT.equals(platform)) {
            return XzGdtAdProvider.get();
        } else if (PLATFORM_CSJ.equals(platform)) {
            return XzCsjAdProvider.get();
        } else if (PLATFORM_KS.equals(platform)) {
            return XzKsAdProvider.get();
        } else if (PLATFORM_BD.equals(platform)) {
            return XzBdAdProvider.get();
        } else if (PLATFORM_STT.equals(platform)) {
            return XzSttAdProvider.get();
        }
        return null;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY is acted on; on any other event, pending requests keep running.
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Stops observing the destroyed owner, so this method is not called for it again.
            source.getLifecycle().removeObserver(this);
            // Iterates over a copy because matching requests are removed inside the loop; removing
            // from the list being iterated would throw ConcurrentModificationException.
            for (AdRequest request : new ArrayList<>(pendingRequests)) {
                // This is a reference comparison: only requests whose owner is this very
                // LifecycleOwner are cancelled, and requests started with some other Context stay
                // pending.
                if (request.owner == source) {
                    // With cancelled set, the source callback ignores any later success or
                    // failure, so no fallback runs and no error reaches the caller.
                    request.cancelled = true;
                    pendingRequests.remove(request);
                }
            }
        }
    }

    /*------------开屏广告----------------*/
    public void loadSplashAd(final Activity activity, String locationCode, final ViewGroup container,
                             final IXzSplashAdListener listener) {
        // The activity doubles as the request owner for cancellation, and the final error goes to
        // the listener's onAdError.
        request(activity, locationCode, "sdk_splash", listener::onAdError,
                (provider, source, callback) -> provider.loadSplashAd(activity, source, container, listener, callback));
    }

    /*------------Banner广告----------------*/
    public void loadBannerAd(final Activity activity, String locationCode, final ViewGroup container,
                             final IXzBannerAdListener listener) {
        request(activity, locationCode, "sdk_banner", listener::onAdError,
                (provider, source, callback) -> provider.loadBannerAd(activity, source, container, listener, callback));
    }

    /*------------插屏广告----------------*/
    public void loadInteractionExpressAd(final Activity activity, String locationCode, final IXzInterstitialAdListener listener) {
        request(activity, locationCode, "sdk_interstitial", listener::onAdError,
                (provider, source, callback) -> provider.loadInteractionExpressAd(activity, source, listener, callback));
    }

    /**
     * The caller's callback hears success only after the winning source is stored for
     * showPreloadInteractionAd.
     */
    public void preloadInteractionExpressAd(final Context context, String locationCode, IXzAdRequestCallback callback) {
        preload(context, locationCode, "sdk_interstitial", callback,
                (provider, source, sourceCallback) -> provider.preloadInteractionExpressAd(context, source, sourceCallback));
    }

    public void showPreloadInteractionAd(Activity activity, String locationCode, IXzInterstitialAdListener listener) {
        // Unlike the other show calls, the provider here also receives the location code.
        showPreload(locationCode, listener::onAdError,
                (provider, source) -> provider.showPreloadInteractionAd(activity, locationCode, source, listener));
    }

    /*------------信息流模板广告----------------*/
    public void loadFeedExpressAd(final Activity activity, String locationCode, final ViewGroup container,
                                  final IXzFeedExpressAdListener listener) {
        request(activity, locationCode, "sdk_feed_draw", listener::onAdError,
                (provider, source, callback) -> provider.loadFeedExpressAd(activity, source, container, listener, callback));
    }

    /*------------信息流自渲染广告----------------*/
    public void loadFeedNativeAd(final Context context, String locationCode, final IXzFeedNativeAdListener<List<IXzFeedAd>> listener) {
        // The Context is the owner, so this request is cancelled only if that same object is the
        // destroyed LifecycleOwner.
        request(context, locationCode, "sdk_feed_native", listener::onAdError,
                (provider, source, callback) -> provider.loadFeedNativeAd(context, source, listener, callback));
    }

    /*------------激励视频广告----------------*/
    public void loadRewardVideoAd(final Activity activity, String locationCode, final IXzRewardVideoAdListener listener) {
        request(activity, locationCode, "sdk_rewarded_video", listener::onAdError,
                (provider, source, callback) -> provider.loadRewardVideoAd(activity, source, listener, callback));
    }

    public void preloadRewardVideoAd(final Context context, String locationCode, IXzAdRequestCallback callback) {
        preload(context, locationCode, "sdk_rewarded_video", callback,
                (provider, source, sourceCallback) -> provider.preloadRewardVideoAd(context, source, sourceCallback));
    }

    public void showPreloadRewardVideo(Activity activity, String locationCode, IXzRewardVideoAdListener listener) {
        showPreload(locationCode, listener::onAdError,
                (provider, source) -> provider.showPreloadRewardVideo(activity, source, listener));
    }

    /*------------全屏视频广告----------------*/
    public void loadFullScreenVideoAd(final Activity activity, String locationCode, final IXzRewardVideoAdListener listener) {
        request(activity, locationCode, "sdk_full_screen_video", listener::onAdError,
                (provider, source, callback) -> provider.loadFullScreenVideoAd(activity, source, listener, callback));
    }

    public void preloadFullScreenVideoAd(final Context context, String locationCode, IXzAdRequestCallback callback) {
        preload(context, locationCode, "sdk_full_screen_video", callback,
                (provider, source, sourceCallback) -> provider.preloadFullScreenVideoAd(context, source, sourceCallback));
    }

    public void showPreloadFullScreenVideo(Activity activity, String locationCode, IXzRewardVideoAdListener listener) {
        showPreload(locationCode, listener::onAdError,
                (provider, source) -> provider.showPreloadFullScreenVideo(activity, source, listener));
    }

    /**
     * 展示位置码下预加载成功的广告源, 没有时回调错误
     */
    private void showPreload(String locationCode, ErrorCallback onError, PreloadShower shower) {
        // Looks up the source that last preloaded successfully for this location. The entry is not
        // removed here, so a later call finds the same source again.
        AdSourceBean.SourceInfoListBean source = preloadSourceMap.get(locationCode);
        // If nothing was preloaded yet, or every source failed, the listener gets an error instead
        // of a show.
        if (source == null) {
            onError.onError("没有预加载的广告: " + locationCode);
            return;
        }
        // Entries are stored only after a provider for this same platform string succeeded, so
        // getProvider resolves to that provider again here.
        shower.show(getProvider(source.getPlatform()), source);
    }

    private void request(Object owner, String locationCode, String adType, ErrorCallback onAllFailed,
                         SourceLoader loader) {
        // Plain loads set preload to false and leave onSuccess unset; their ad reaches the caller
        // through the listener passed to the provider.
        request(new AdRequest(owner, locationCode, adType, false, onAllFailed, loader));
    }

    /**
     * 预加载: 成功的广告源记在位置码下, 供展示时使用
     */
    private void preload(Object owner, final String locationCode, String adType, final IXzAdRequestCallback callback,
                         SourceLoader loader) {
        // The caller's requestFailed becomes the handler for the case where every source fails.
        AdRequest request = new AdRequest(owner, locationCode, adType, true, callback::requestFailed, loader);
        request.onSuccess = source -> {
            // Stored before requestSuccess, so the callback may call showPreload* straight away. A
            // second successful preload of the same location replaces the earlier source.
            preloadSourceMap.put(locationCode, source);
            callback.requestSuccess();
        };
        request(request);
    }

    private void request(AdRequest request) {
        // Fails at once, without entering pendingRequests, when the location is unknown or its
        // source list is empty. A parsed bean's list is never null.
        AdSourceBean bean = adSourceMap.get(request.locationCode);
        if (bean == null || bean.getSourceInfoList().isEmpty()) {
            request.onAllFailed.onError("广告位未配置: " + request.locationCode);
            return;
        }
        // Keeps the bean's own list, so a later setAdSources that replaces the map does not change
        // the sources this request walks.
        request.sources = bean.getSourceInfoList();
        // Added before the first attempt, so a destroy during the first load can still cancel it.
        // requestSource removes it on success or when the sources run out.
        pendingRequests.add(request);
        // Starts at index 0 with no error yet; lastError takes a value once a source fails or is
        // skipped.
        requestSource(request, 0, null);
    }

    /**
     * 请求第 index 个广告源; 失败时换下一个, 都失败时回调最后一个错误
     */
    private void requestSource(final AdRequest request, final int index, String lastError) {
        // All sources have been tried. For example, with two sources failing with "A" and then
        // "B", index reaches 2, which equals size, and the caller gets "B".
        if (index >= request.sources.size()) {
            pendingRequests.remove(request);
            request.onAllFailed.onError(lastError);
            return;
        }
        final AdSourceBean.SourceInfoListBean source = request.sources.get(index);
        final AbsXzAdProvider provider = getProvider(source.getPlatform());
        // A source whose platform has no provider is skipped without request events, and its
        // message becomes the last error.
        if (provider == null) {
            requestSource(request, index + 1, "不支持的广告平台: " + source.getPlatform());
            return;
        }
        JkLogUtils.d(TAG, "请求广告", request.locationCode, source.getPlatform(), source.getCodeId());
        // The start time lets the success and failure events report elapsed milliseconds.
        final long startTime = System.currentTimeMillis();
        // The start event always carries a time of 0.
        provider.reportEvent(request.adType, request.preload, source, 0, "ad_request_start", "请求开始: ");
        // Each source gets its own callback instance, so the done flag and the start time belong
        // to that source only.
        request.loader.load(provider, source, new IXzAdRequestCallback() {
            /** 一个广告源只算第一次结果 */
            boolean done;

            @Override
            public void requestSuccess() {
                // Drops a repeated result from the same source and any result that arrives after
                // the owner was destroyed.
                if (done || request.cancelled) {
                    return;
                }
                done = true;
                // Success ends the chain, so the request leaves pendingRequests.
                pendingRequests.remove(request);
                provider.reportEvent(request.adType, request.preload, source, System.currentTimeMillis() - startTime,
                        "ad_request_success", "请求成功: ");
                // Only preloads set onSuccess; for a plain load nothing more happens here.
                if (request.onSuccess != null) {
                    request.onSuccess.onSuccess(source);
                }
            }

            @Override
            public void requestFailed(String errorMsg) {
                if (done || request.cancelled) {
                    return;
                }
                // Marked done before recursing, so a later result from this source cannot advance
                // the chain a second time.
                done = true;
                provider.reportEvent(request.adType, request.preload, source, System.currentTimeMillis() - startTime,
                        "ad_request_failed", errorMsg);
                // Moves to the next source. The request stays in pendingRequests until a success
                // or until the sources run out.
                requestSource(request, index + 1, errorMsg);
            }
        });
    }

    /**
     * Receives the final error: all sources failed, the location is not configured, or nothing is
     * preloaded to show.
     */
    interface ErrorCallback {
        void onError(String errorMsg);
    }

    /**
     * Receives the source that succeeded; preload() uses it to record that source under the
     * location code.
     */
    interface SuccessCallback {
        void onSuccess(AdSourceBean.SourceInfoListBean source);
    }

    /** 向一个广告源的代理发出请求 */
    interface SourceLoader {
        /**
         * Each ad type builds this as a lambda that closes over the caller's activity, container
         * and listener. It forwards them together with the current source and that source's own
         * callback.
         */
        void load(AbsXzAdProvider provider, AdSourceBean.SourceInfoListBean source, IXzAdRequestCallback callback);
    }

    /** 用预加载的广告源的代理展示 */
    interface PreloadShower {
        /**
         * Lambda that forwards the caller's activity and listener to the provider's matching
         * showPreload* method.
         */
        void show(AbsXzAdProvider provider, AdSourceBean.SourceInfoListBean source);
    }

    /**
     * 一次按位置码的请求: 发起的页面、广告类型, 以及对一个广告源的请求方式
     */
    static class AdRequest {
        /**
         * Compared by reference against a destroyed LifecycleOwner.
         */
        final Object owner;
        final String locationCode;
        /**
         * Passed to reportEvent as the event name, for example sdk_splash.
         */
        final String adType;
        /**
         * Sent with every request event so that preload attempts can be told apart.
         */
        final boolean preload;
        final ErrorCallback onAllFailed;
        final SourceLoader loader;
        /**
         * Null for plain loads; preload() sets it after construction.
         */
        SuccessCallback onSuccess;
        /**
         * Filled in by request() from the location's configuration.
         */
        List<AdSourceBean.SourceInfoListBean> sources;
        /**
         * Set only by onStateChanged and never cleared.
         */
        boolean cancelled;

        AdRequest(Object owner, String locationCode, String adType, boolean preload, ErrorCallback onAllFailed,
                  SourceLoader loader) {
            this.owner = owner;
            this.locationCode = locationCode;
            this.adType = adType;
            this.preload = preload;
            this.onAllFailed = onAllFailed;
            this.loader = loader;
        }
    }
}
