package app.modules.core.ad;

import static com.box.wifihomelib.TestFiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.view.activity.JSCLSSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import app.modules.core.ad.listener.AdCallback;
import app.modules.core.ad.listener.AdListener;
import app.modules.core.ad.listener.PreloadCallback;
import app.modules.core.ad.listener.SplashAdListener;
import app.modules.core.util.SpUtils;

/**
 * The app's ad calls, with the configuration the app loads at start, each end in the provider of
 * the location's configured platform and show its placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static final List<String> LOCATIONS = Arrays.asList("splash", "hot_splash", "tabclick",
            "network_details_feed_draw", "user_feed_draw", "clearafter", "quit");

    private final List<String> events = new ArrayList<>();
    private AppCompatActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private static boolean showsAd(View view) {
        if (view instanceof TextView) {
            return "广告".contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsAd(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theAppLoadsTheConfigurationAtStartWithEachLocationOn() {
        for (String location : LOCATIONS) {
            assertTrue(location, ControlManager.getInstance().canShow(location));
        }
        assertFalse(ControlManager.getInstance().canShow("unknown"));
        assertEquals(5, BaseConfigManager.getInstance().getCacheBaseConfigEntity().getPlatformList().size());
        // Without a cached configuration no location shows.
        SpUtils.prefs().edit().clear().commit();
        for (String location : LOCATIONS) {
            assertFalse(location, ControlManager.getInstance().canShow(location));
        }
    }

    @Test
    public void splashShowsTheFirstSourceAndClosesBackToTheScreen() {
        AdManager.getInstance().showAd(activity, container, "splash", new SplashAdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdStart() { events.add("start"); }
            @Override public void onAdShow(String adSource, String adSlot) { events.add(adSource + "/" + adSlot); }
            @Override public void onAdSkip() { events.add("skip"); }
            @Override public void onAdClose() { events.add("close"); }
            @Override public void onAdError(String errorMsg) { events.add("error"); }
        });
        idle(100);
        assertTrue(showsAd(container));
        idle(3000);
        assertEquals(Arrays.asList("start", "loaded", "tencent/8000001", "close"), events);
    }

    @Test
    public void eachLocationReachesItsProvider() {
        AdManager ads = AdManager.getInstance();
        FrameLayout splash = new FrameLayout(activity);
        container.addView(splash);
        ads.showSplashAd(activity, splash, "hot_splash", new AdCallback() {
            @Override public void onAdLoaded() { events.add("hot_splash"); }
            @Override public void onAdError(String errorMsg) { events.add("error"); }
        });
        FrameLayout feed = new FrameLayout(activity);
        container.addView(feed);
        ads.loadFeedAd(activity, "network_details_feed_draw", feed, new AdListener() {
            @Override public void onAdLoaded() { events.add("network_details_feed_draw"); }
            @Override public void onAdError(String errorMsg) { events.add("error"); }
        });
        FrameLayout userFeed = new FrameLayout(activity);
        container.addView(userFeed);
        ads.showAd(activity, "user_feed_draw", userFeed, new AdCallback() {
            @Override public void onAdLoaded() { }
            @Override public void onAdShown() { events.add("user_feed_draw"); }
            @Override public void onAdError(String errorMsg) { events.add("error"); }
        });
        ads.showAd(activity, "tabclick", new AdListener() {
            @Override public void onAdLoaded() { }
            @Override public void onAdShow() { events.add("tabclick"); }
            @Override public void onAdError(String errorMsg) { events.add("error"); }
        });
        ads.preload(activity, "clearafter", new PreloadCallback() {
            @Override public void preloadSuccess() { events.add("clearafter preloaded"); }
            @Override public void preloadFailed(String errorMsg) { events.add("error"); }
        });
        idle(100);
        assertTrue(showsAd(feed));
        assertTrue(showsAd(userFeed));
        ads.showAd(activity, "clearafter", new PreloadCallback() {
            @Override public void preloadSuccess() { events.add("clearafter shown"); }
            @Override public void preloadFailed(String errorMsg) { events.add("error"); }
        });
        idle(100);
        // The ads answer in their own order.
        assertEquals(new TreeSet<>(Arrays.asList("hot_splash", "network_details_feed_draw", "user_feed_draw",
                "tabclick", "clearafter preloaded", "clearafter shown")), new TreeSet<>(events));
        assertEquals(6, events.size());
    }

    @Test
    public void settingsScreenShowsItsFeedAdOnlyWhenItsLocationIsOn() {
        JSCLSSettingsActivity screen = Robolectric.buildActivity(JSCLSSettingsActivity.class).setup().get();
        idle(100);
        assertTrue(showsAd(screen.layoutAd));

        SpUtils.prefs().edit().clear().commit();
        screen = Robolectric.buildActivity(JSCLSSettingsActivity.class).setup().get();
        idle(100);
        assertEquals(0, screen.layoutAd.getChildCount());
    }
}
