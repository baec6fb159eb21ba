/*
 * Drives the app's AdManager through real screens and checks the results by the texts found in the
 * view tree. TestFiles.idle gives the load callbacks time to run.
 */
package app.modules.core.ad;

import static com.box.wifihomelib.TestFiles.idle;
import static com.box.wifihomelib.TestFiles.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.box.wifihomelib.view.activity.JSCLSSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.modules.core.ad.listener.PreloadCallback;
import app.modules.core.util.SpUtils;

/**
 * The app's ad calls with the configuration the app loads at start: a screen's feed ad shows only
 * while its location is on, and a preloaded ad of the location's type is shown later.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void settingsScreenShowsItsFeedAdOnlyWhenItsLocationIsOn() {
        JSCLSSettingsActivity screen = Robolectric.buildActivity(JSCLSSettingsActivity.class).setup().get();
        idle(100);
        // Once loaded, the ad in the settings screen's container shows a text containing 广告.
        assertTrue(texts(screen.layoutAd).contains("广告"));

        // Without a cached configuration no location shows.
        SpUtils.prefs().edit().clear().commit();
        screen = Robolectric.buildActivity(JSCLSSettingsActivity.class).setup().get();
        idle(100);
        assertEquals(0, screen.layoutAd.getChildCount());
    }

    @Test
    public void preloadedRewardVideoOfTheCleanResultIsShownLater() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        PreloadCallback callback = new PreloadCallback() {
            @Override public void preloadSuccess() { events.add("success"); }
            @Override public void preloadFailed(String errorMsg) { events.add("failed"); }
        };
        // Shown before any preload, so the first callback event is the failure.
        AdManager.getInstance().showAd(activity, "clearafter", callback);
        // The preload reports success, and the later showAd reports success again: failed,
        // success, success.
        AdManager.getInstance().preload(activity, "clearafter", callback);
        idle(100);
        AdManager.getInstance().showAd(activity, "clearafter", callback);
        idle(100);
        assertEquals(Arrays.asList("failed", "success", "success"), events);
        // The shown ad adds its views to the activity's window.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("广告"));
    }
}
