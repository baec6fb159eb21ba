package com.zenreren.adsdk;

import static com.box.wifihomelib.TestFiles.click;
import static com.box.wifihomelib.TestFiles.idle;
import static com.box.wifihomelib.TestFiles.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.stats.EventReporter;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.ad.provider.AbsXzAdProvider;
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
import org.robolectric.shadows.ShadowLog;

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
    /**
     * Unlike rec, this comes from get() rather than being built with the test instance, so each
     * test sets the sources it needs before loading.
     */
    private final XzAdSdkManager manager = XzAdSdkManager.get();
    private ActivityController<Activity> controller;
    private Activity activity;
    private FrameLayout container;
    /**
     * JUnit builds a new test instance for every test, so rec's event list starts empty each time.
     */
    private final Rec rec = new Rec();

    @Before
    public void setUp() {
        // setup() takes the activity to resumed, and the container becomes its content view, so
        // views added to it are attached to a window; that attachment is when the placeholder ads
        // report their show.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** One location "loc" of the given type whose sources are platform/codeId pairs, tried in order. */
    private void sources(String type, String... platformAndCode) throws Exception {
        manager.setAdSources(Collections.singletonList(location("loc", type, platformAndCode)));
    }

    private static AdSourceBean location(String code, String type, String... platformAndCode) throws Exception {
        // platformAndCode is read in pairs. For example, ("tencent", "", "pangle", "2") gives two
        // entries in that order: tencent with an empty code id, then pangle with 2. An odd count
        // reads past the array's end, and every entry gets app_id 1.
        JSONArray list = new JSONArray();
        for (int i = 0; i < platformAndCode.length; i += 2) {
            list.put(new JSONObject().put("platform", platformAndCode[i]).put("app_id", "1")
                    .put("code_id", platformAndCode[i + 1]));
        }
        return AdSourceBean.parse(new JSONObject()
                .put("ad_location_code", code).put("ad_type", type).put("source_info_list", list));
    }

    private View screen() {
        // The decor view holds the content and anything laid over it, so text and click searches
        // here also find full-screen ads shown over the content.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void splashShowsInContainerAndClosesByItself() throws Exception {
        sources("splash", "tencent", "1");
        manager.loadSplashAd(activity, "loc", container, rec);
        idle(100);
        // A splash reports loaded before its show.
        assertEquals(Arrays.asList("loaded", "show:tencent"), rec.events);
        assertTrue(texts(container).contains("广告"));
        // The splash ends 3000 ms after it shows, the placeholder's SHOW_MILLIS, so this idle lets
        // it close and leave the container empty.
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
        // Interstitials draw over the screen, not in container, so only the last event is checked,
        // and the close control is searched for on the whole screen.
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
        // A click on the ad's word reaches the box's click handler, which reports it with the
        // platform.
        assertTrue(click(container, "广告"));
        assertEquals("click:kuaishou", rec.last());
    }

    @Test
    public void feedNativeHandsOverTheAds() throws Exception {
        sources("feed_native", "stt", "1");
        manager.loadFeedNativeAd(activity, "loc", rec);
        idle(100);
        // A native feed only hands its ads over, so the only event is loaded, tagged with the
        // first ad's platform.
        assertEquals(Collections.singletonList("loaded:stt"), rec.events);
    }

    @Test
    public void rewardVideoPreloadedThenShownRewardsAndCloses() throws Exception {
        sources(AdSourceBean.TYPE_REWARD_VIDEO, "tencent", "1");
        manager.preloadRewardVideoAd(activity, "loc", rec);
        idle(100);
        // A preload answers through requestSuccess, recorded as success, and shows nothing.
        assertEquals(Collections.singletonList("success"), rec.events);
        manager.showPreloadRewardVideo(activity, "loc", rec);
        // 3100 ms covers the show and the 3000 ms play time, after which reward and then complete
        // arrive.
        idle(3100);
        assertEquals(Arrays.asList("success", "show:tencent", "reward", "complete"), rec.events);
        // The video stays on screen after it ends, until its × control is clicked.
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
        // pangle is the first source that loads, so it alone serves. baidu, listed after it, is
        // never shown, the failed sources add no error, and the container holds one view.
        assertEquals(Arrays.asList("loaded", "show:pangle"), rec.events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void allSourcesFailingOrNoneConfiguredGivesOneError() throws Exception {
        sources("feed_express", "tencent", "", "stt", "");
        manager.loadFeedExpressAd(activity, "loc", container, rec);
        idle(100);
        // Two failing sources still produce a single error, not one per source.
        assertEquals(Collections.singletonList("error"), rec.events);
        // No idle comes before the check, so an unconfigured location reports its error straight
        // away.
        manager.loadFeedExpressAd(activity, "other", container, rec);
        assertEquals(Arrays.asList("error", "error"), rec.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void destroyedPageStopsTheFallThrough() throws Exception {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The manager observes the page's lifecycle, which is how destroying the page can stop the
        // pending fall-through.
        page.get().getLifecycle().addObserver(manager);
        sources("interstitial", "tencent", "", "pangle", "2");
        manager.loadInteractionExpressAd(page.get(), "loc", rec);
        // The page is destroyed before the looper runs, so neither tencent's failure nor pangle's
        // ad is handled, and not even an error reaches rec.
        page.pause().stop().destroy();
        idle(100);
        assertEquals(Collections.emptyList(), rec.events);
    }

    @Test
    public void preloadFallsThroughAndShowUsesThePreloadedSource() throws Exception {
        sources("interstitial", "tencent", "1", "kuaishou", "2");
        manager.showPreloadInteractionAd(activity, "loc", rec);
        // Showing before any preload fails at once with an error.
        assertEquals(Collections.singletonList("error"), rec.events);
        // The first platform cannot preload interstitials, so the second one does.
        manager.preloadInteractionExpressAd(activity, "loc", rec);
        idle(100);
        assertEquals("success", rec.last());
        manager.showPreloadInteractionAd(activity, "loc", rec);
        idle(100);
        // The show reports kuaishou, the source the preload settled on.
        assertTrue(rec.events.contains("show:kuaishou"));
    }

    @Test
    public void overlappingBannerLoadsFillEachTheirOwnContainer() throws Exception {
        sources("banner", "tencent", "1");
        FrameLayout other = new FrameLayout(activity);
        manager.loadBannerAd(activity, "loc", container, rec);
        // Both loads start before the looper runs, so each answer must find its own container;
        // distinct children show that neither load took the other's view.
        manager.loadBannerAd(activity, "loc", other, rec);
        idle(100);
        assertEquals(1, container.getChildCount());
        assertEquals(1, other.getChildCount());
        assertNotSame(container.getChildAt(0), other.getChildAt(0));
    }

    @Test
    public void interstitialPreloadsOfTwoLocationsKeepEachTheirOwnAd() throws Exception {
        manager.setAdSources(Arrays.asList(location("a", "interstitial", "stt", "1"),
                location("b", "interstitial", "stt", "2")));
        // Two locations on the same platform: preloading b after a must not replace a's ad, so a
        // can still be shown.
        manager.preloadInteractionExpressAd(activity, "a", rec);
        manager.preloadInteractionExpressAd(activity, "b", rec);
        idle(100);
        manager.showPreloadInteractionAd(activity, "a", rec);
        idle(100);
        assertEquals("show:stt", rec.last());
    }

    /** The next video is preloaded while the preloaded one plays: the playing one still reports to its listener. */
    @Test
    public void preloadingTheNextVideoKeepsThePlayingOnesEvents() throws Exception {
        // Six runs, each platform with a full-screen video and then a reward video; the assert
        // messages name the platform that failed.
        for (String platform : new String[]{"baidu", "stt", "pangle"}) {
            for (boolean reward : new boolean[]{false, true}) {
                sources(reward ? AdSourceBean.TYPE_REWARD_VIDEO : AdSourceBean.TYPE_FULL_SCREEN_VIDEO, platform, "1");
                Rec playing = new Rec();
                preloadVideo(reward, playing);
                idle(100);
                showVideo(reward, playing);
                idle(100);
                // The next preload starts while the shown video is on screen, with a listener of
                // its own.
                preloadVideo(reward, new Rec());
                // 3100 ms lets the shown video play to its end.
                idle(3100);
                assertTrue(click(screen(), "×") || click(screen(), "关闭"));
                assertEquals(platform, "close", playing.last());
                assertTrue(platform, playing.events.contains("complete"));
                // reward must appear exactly when the ad is a reward video.
                assertEquals(platform, reward, playing.events.contains("reward"));
            }
        }
    }

    private void preloadVideo(boolean reward, Rec callback) {
        // Lets one loop body run both video kinds, choosing the reward or full-screen preload by
        // the flag.
        if (reward) {
            manager.preloadRewardVideoAd(activity, "loc", callback);
        } else {
            manager.preloadFullScreenVideoAd(activity, "loc", callback);
        }
    }

    private void showVideo(boolean reward, Rec listener) {
        // The show counterpart of preloadVideo, chosen by the same flag.
        if (reward) {
            manager.showPreloadRewardVideo(activity, "loc", listener);
        } else {
            manager.showPreloadFullScreenVideo(activity, "loc", listener);
        }
    }

    /** The SDK stand-ins refuse the reward of the code id "unverified". */
    @Test
    public void rewardThatFailsVerificationIsNotGranted() throws Exception {
        for (String platform : new String[]{"pangle", "baidu"}) {
            sources(AdSourceBean.TYPE_REWARD_VIDEO, platform, "unverified");
            Rec loaded = new Rec();
            manager.loadRewardVideoAd(activity, "loc", loaded);
            // 3200 ms covers the show and the 3000 ms play time before the close click.
            idle(3200);
            assertTrue(click(screen(), "×") || click(screen(), "关闭"));
            Rec preloaded = new Rec();
            manager.preloadRewardVideoAd(activity, "loc", preloaded);
            idle(100);
            manager.showPreloadRewardVideo(activity, "loc", preloaded);
            idle(3200);
            assertTrue(click(screen(), "×") || click(screen(), "关闭"));
            // Both the direct load and the preload-then-show path must end in close and never
            // record a reward.
            for (Rec r : Arrays.asList(loaded, preloaded)) {
                assertEquals(platform, "close", r.last());
                assertFalse(platform, r.events.contains("reward"));
            }
        }
    }

    /** The next feed ad is preloaded while the shown one is displayed: its clicks still reach its listener. */
    @Test
    public void preloadingTheNextFeedKeepsTheShownOnesClicks() throws Exception {
        for (String platform : new String[]{"stt", "pangle", "kuaishou"}) {
            sources("feed_express", platform, "1");
            // The provider is driven directly, bypassing the manager's choice of source, with the
            // one source configured for loc.
            AdSourceBean.SourceInfoListBean source = manager.getAdSource("loc").getSourceInfoList().get(0);
            AbsXzAdProvider provider = manager.getProvider(platform);
            Rec shown = new Rec();
            provider.preloadFeedExpressAd(activity, source, shown);
            idle(100);
            // The shown ad's view arrives through onAdLoaded(View) and is kept in shown.adView.
            provider.showPreloadFeedExpressAd(activity, source, shown);
            idle(100);
            // The container is emptied first, so the click can only land on the shown ad's view.
            container.removeAllViews();
            container.addView(shown.adView);
            // A second preload with a fresh listener: the click must still reach shown, not the
            // new Rec.
            provider.preloadFeedExpressAd(activity, source, new Rec());
            idle(100);
            assertTrue(click(container, "广告"));
            assertEquals("click:" + platform, shown.last());
        }
    }

    @Test
    public void preloadedSttFullScreenVideoReportsItsShowAndClick() throws Exception {
        sources(AdSourceBean.TYPE_FULL_SCREEN_VIDEO, "stt", "1");
        manager.preloadFullScreenVideoAd(activity, "loc", rec);
        idle(100);
        manager.showPreloadFullScreenVideo(activity, "loc", rec);
        idle(100);
        assertTrue(click(screen(), "广告"));
        StringBuilder log = new StringBuilder();
        // Reporting is checked through the log lines written under EventReporter.TAG, which
        // ShadowLog keeps.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventReporter.TAG)) {
            log.append(item.msg).append('\n');
        }
        // Both the show and the click must carry preload=true, since this ad came through the
        // preload path.
        assertTrue(log.toString().contains("sdk_full_screen_video {event=ad_show, preload=true"));
        assertTrue(log.toString().contains("sdk_full_screen_video {event=ad_click, preload=true"));
    }

    /** Records every callback of the module as a short word. */
    static class Rec implements IXzSplashAdListener, IXzBannerAdListener, IXzInterstitialAdListener,
            IXzRewardVideoAdListener, IXzFeedExpressAdListener, IXzFeedNativeAdListener<List<IXzFeedAd>>,
            IXzPreloadFeedExpressAdListener, IXzAdRequestCallback {
        /**
         * Events in arrival order; tests compare the whole list or only its last entry.
         */
        final List<String> events = new ArrayList<>();
        View adView;

        String last() {
            // Throws when no event has been recorded.
            return events.get(events.size() - 1);
        }

        @Override public void onAdLoaded() { events.add("loaded"); }
        /**
         * Records only the first ad's platform, so an empty list throws.
         */
        @Override public void onAdLoaded(List<IXzFeedAd> ads) { events.add("loaded:" + ads.get(0).getPlatform()); }
        /**
         * Keeps the view so a test can place it in a container itself.
         */
        @Override public void onAdLoaded(View adView) { this.adView = adView; events.add("view"); }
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
        /**
         * Overlay and leave-app callbacks record nothing, so they never appear in events.
         */
        @Override public void onADOpenOverlay() { }
        @Override public void onADCloseOverlay() { }
        @Override public void onADLeftApplication() { }
        @Override public void requestSuccess() { events.add("success"); }
        @Override public void requestFailed(String errorMsg) { events.add("failed"); }
    }
}
