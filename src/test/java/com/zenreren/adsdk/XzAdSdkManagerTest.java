package com.zenreren.adsdk;

import static com.box.wifihomelib.TestFiles.click;
import static com.box.wifihomelib.TestFiles.idle;
import static com.box.wifihomelib.TestFiles.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each ad type through the mediation to a provider and its SDK stand-in, and the rules by which
 * the mediation picks and falls through sources.
 */
@RunWith(RobolectricTestRunner.class)
public class XzAdSdkManagerTest {
    private final XzAdSdkManager manager = XzAdSdkManager.get();
    private ActivityController<Activity> controller;
    private Activity activity;
    private FrameLayout container;
    private final Rec rec = new Rec();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** One location "loc" of the given type whose sources are platform/codeId pairs, tried in order. */
    private void sources(String type, String... platformAndCode) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < platformAndCode.length; i += 2) {
            list.put(new JSONObject().put("platform", platformAndCode[i]).put("app_id", "1")
                    .put("code_id", platformAndCode[i + 1]));
        }
        manager.setAdSources(Collections.singletonList(AdSourceBean.parse(new JSONObject()
                .put("ad_location_code", "loc").put("ad_type", type).put("source_info_list", list))));
    }

    private View screen() {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void splashShowsInContainerAndClosesByItself() throws Exception {
        sources("splash", "tencent", "1");
        manager.loadSplashAd(activity, "loc", container, rec);
        idle(100);
        assertEquals(Arrays.asList("loaded", "show:tencent"), rec.events);
        assertTrue(texts(container).contains("广告"));
        idle(3000);
        assertEquals("close", rec.last());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerShowsInContainer() throws Exception {
        sources("banner", "baidu", "1");
        manager.loadBannerAd(activity, "loc", container, rec);
        idle(100);
        assertEquals(Arrays.asList("loaded", "show:baidu"), rec.events);
        assertTrue(texts(container).contains("广告"));
    }

    @Test
    public void interstitialShowsOverScreenAndClosesOnItsControl() throws Exception {
        sources("interstitial", "pangle", "1");
        manager.loadInteractionExpressAd(activity, "loc", rec);
        idle(100);
        assertEquals("show:pangle", rec.last());
        assertTrue(click(screen(), "关闭"));
        idle(100);
        assertEquals("close", rec.last());
        assertFalse(texts(screen()).contains("广告"));
    }

    @Test
    public void feedExpressShowsInContainerAndReportsClick() throws Exception {
        sources("feed_express", "kuaishou", "1");
        manager.loadFeedExpressAd(activity, "loc", container, rec);
        idle(100);
        assertEquals(Arrays.asList("loaded", "show:kuaishou"), rec.events);
        assertTrue(click(container, "广告"));
        assertEquals("click:kuaishou", rec.last());
    }

    @Test
    public void feedNativeHandsOverTheAds() throws Exception {
        sources("feed_native", "stt", "1");
        manager.loadFeedNativeAd(activity, "loc", rec);
        idle(100);
        assertEquals(Collections.singletonList("loaded:stt"), rec.events);
    }

    @Test
    public void rewardVideoPreloadedThenShownRewardsAndCloses() throws Exception {
        sources(AdSourceBean.TYPE_REWARD_VIDEO, "tencent", "1");
        manager.preloadRewardVideoAd(activity, "loc", rec);
        idle(100);
        assertEquals(Collections.singletonList("success"), rec.events);
        manager.showPreloadRewardVideo(activity, "loc", rec);
        idle(3100);
        assertEquals(Arrays.asList("success", "show:tencent", "reward", "complete"), rec.events);
        assertTrue(click(screen(), "×"));
        assertEquals("close", rec.last());
    }

    @Test
    public void fullScreenVideoShowsOverScreen() throws Exception {
        sources(AdSourceBean.TYPE_FULL_SCREEN_VIDEO, "baidu", "1");
        manager.loadFullScreenVideoAd(activity, "loc", rec);
        idle(100);
        assertEquals("show:baidu", rec.last());
        assertTrue(texts(screen()).contains("广告"));
    }

    @Test
    public void failedAndUnknownSourcesAreSkippedAndTheFirstSuccessServesAlone() throws Exception {
        // An empty code id gets the SDK's error; "nosuch" has no provider.
        sources("splash", "tencent", "", "nosuch", "1", "pangle", "2", "baidu", "3");
        manager.loadSplashAd(activity, "loc", container, rec);
        idle(100);
        assertEquals(Arrays.asList("loaded", "show:pangle"), rec.events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void allSourcesFailingOrNoneConfiguredGivesOneError() throws Exception {
        sources("feed_express", "tencent", "", "stt", "");
        manager.loadFeedExpressAd(activity, "loc", container, rec);
        idle(100);
        assertEquals(Collections.singletonList("error"), rec.events);
        manager.loadFeedExpressAd(activity, "other", container, rec);
        assertEquals(Arrays.asList("error", "error"), rec.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void destroyedPageStopsTheFallThrough() throws Exception {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        page.get().getLifecycle().addObserver(manager);
        sources("interstitial", "tencent", "", "pangle", "2");
        manager.loadInteractionExpressAd(page.get(), "loc", rec);
        page.pause().stop().destroy();
        idle(100);
        assertEquals(Collections.emptyList(), rec.events);
    }

    @Test
    public void preloadFallsThroughAndShowUsesThePreloadedSource() throws Exception {
        sources("interstitial", "tencent", "1", "kuaishou", "2");
        manager.showPreloadInteractionAd(activity, "loc", rec);
        assertEquals(Collections.singletonList("error"), rec.events);
        // The first platform cannot preload interstitials, so the second one does.
        manager.preloadInteractionExpressAd(activity, "loc", rec);
        idle(100);
        assertEquals("success", rec.last());
        manager.showPreloadInteractionAd(activity, "loc", rec);
        idle(100);
        assertTrue(rec.events.contains("show:kuaishou"));
    }

    /** Records every callback of the module as a short word. */
    static class Rec implements IXzSplashAdListener, IXzBannerAdListener, IXzInterstitialAdListener,
            IXzRewardVideoAdListener, IXzFeedExpressAdListener, IXzFeedNativeAdListener<List<IXzFeedAd>>,
            IXzAdRequestCallback {
        final List<String> events = new ArrayList<>();

        String last() {
            return events.get(events.size() - 1);
        }

        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdLoaded(List<IXzFeedAd> ads) { events.add("loaded:" + ads.get(0).getPlatform()); }
        @Override public void onAdShow(XzAdCallbackModel model) { events.add("show:" + model.getPlatform()); }
        @Override public void onAdClick(XzAdCallbackModel model) { events.add("click:" + model.getPlatform()); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onAdError(String errorMsg) { events.add("error"); }
        @Override public void onAdSkip() { events.add("skip"); }
        @Override public void onAdReward() { events.add("reward"); }
        @Override public void onVideoCached() { events.add("cached"); }
        @Override public void onVideoComplete() { events.add("complete"); }
        @Override public void onRenderSuccess() { events.add("rendered"); }
        @Override public void onRenderFail() { events.add("renderFail"); }
        @Override public void onADOpenOverlay() { }
        @Override public void onADCloseOverlay() { }
        @Override public void onADLeftApplication() { }
        @Override public void requestSuccess() { events.add("success"); }
        @Override public void requestFailed(String errorMsg) { events.add("failed"); }
    }
}
