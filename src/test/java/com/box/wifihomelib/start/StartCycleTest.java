/*
 * Runs the app's start and main screens with Robolectric's paused looper, so nothing queued on the
 * main thread runs until a test calls idle, and every test advances the clock itself before
 * reading state. Each MainActivity is built through main or started, which record the controller
 * so that leaveCutover can unregister that activity's tab_cutover subscription from RxBus. These
 * activities are never destroyed here, so without that step the subscriptions would stay
 * registered. The tests cover splash to main, tab switching, double back exit, storage refusal,
 * wallpaper and Wi-Fi hooks, the home tiles, notification flags and the hot splash. Two nested
 * classes support the wallpaper test: a WallpaperManager shadow and an EventBus subscriber.
 */
package com.box.wifihomelib.start;

import static com.box.wifihomelib.TestFiles.click;
import static com.box.wifihomelib.TestFiles.idle;
import static com.box.wifihomelib.TestFiles.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.box.wifihomelib.MainActivity;
import com.box.wifihomelib.R;
import com.box.wifihomelib.SplashActivity;
import com.box.wifihomelib.TestFiles;
import com.box.wifihomelib.application.LauncherApplication;
import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.notification.HotSplashActivity;
import com.box.wifihomelib.view.activity.JSCLSAnimationActivity;
import com.box.wifihomelib.view.activity.JSCLSChatCleanActivity;
import com.box.wifihomelib.view.activity.JSCLSCoolingActivity;
import com.box.wifihomelib.view.activity.JSCLSNetOptimizeActivity;
import com.box.wifihomelib.view.activity.JSCLSSelmeVioActivity;
import com.box.wifihomelib.view.activity.JSCLSSettingsActivity;
import com.box.wifihomelib.view.activity.JSCLSWifiAntiRubNetActivity;
import com.box.wifihomelib.view.activity.JSCLSWifiOptimizeActivity;
import com.box.wifihomelib.view.activity.JSCLSWifiSpeedTestActivity;
import com.box.wifihomelib.view.dialog.JSCLSPermissionDialog;
import com.box.wifihomelib.view.fragment.JSCLSAppRubbishDetailFragment;
import com.box.wifihomelib.view.fragment.JSCLSSelmeVioFragment;
import com.box.wifihomelib.view.main.JSCLSWifiExtraFunctionsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.main.ui.MainFragment;
import app.modules.core.util.SpUtils;
import app.modules.core.util.StatusEvent;
import app.modules.core.util.bus.RxBus;
import app.modules.core.util.permission.PermissionHelper;
import app.modules.core.wallpaper.WallpaperController;

/**
 * The start and the main screen with the cycle's files in the build: splash to main, tabs, back,
 * permission refusal, wallpaper and Wi-Fi hooks, the home's parts, notification flags and the
 * notification start.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartCycleTest {
    @Rule
    public final TestRule sync = TestFiles.sync();
    private final Application app = RuntimeEnvironment.getApplication();
    /** Main screens of a test; after it they leave "tab_cutover", as their onDestroy does */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @After
    public void leaveCutover() {
        for (ActivityController<MainActivity> controller : mains) {
            RxBus.getInstance().unregister("tab_cutover", controller.get().tabCutoverSubscription);
        }
    }

    /**
     * A null intent is passed on as is; setup drives the activity from create through resume
     * before the controller is recorded.
     */
    private MainActivity main(Intent intent) {
        return started(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    /**
     * Every MainActivity a test builds has to go through here, or leaveCutover never removes its
     * subscription.
     */
    private MainActivity started(ActivityController<MainActivity> controller) {
        mains.add(controller);
        return controller.get();
    }

    /** The splash goes on after its ad; main shows home, switches tabs (a tab click shows the tab ad), leaves on a double back. */
    @Test
    public void startReachesMainSwitchesTabsAndExitsOnDoubleBack() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the looper paused, the splash does nothing until the clock moves; 4.5 seconds is
        // enough for it to start MainActivity and finish.
        idle(4500);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The splash's own intent is reused, so main starts with whatever extras the splash put in
        // it.
        MainActivity main = main(next);
        // The fragment transactions of setup only commit once the paused looper runs, which is why
        // the tabs are read after idle.
        idle(100);
        assertTrue(tab(main, 0) instanceof MainFragment);
        assertTrue(tab(main, 0).isVisible());

        // The ad is found by its "广告" text anywhere in the window's view tree, not inside one
        // container.
        main.navigationView.getChildAt(1).performClick();
        idle(200);
        assertTrue(texts(main.getWindow().getDecorView()).contains("广告"));
        assertEquals(1, main.navigationView.getSelectId());
        assertTrue(tab(main, 1) instanceof JSCLSSelmeVioFragment);
        assertTrue(tab(main, 1).isVisible());
        assertTrue(tab(main, 0).isHidden());

        main.navigationView.getChildAt(0).performClick();
        // The post reaches main's tabCutoverSubscription, the one leaveCutover removes later;
        // after idling, tab 1 must still be the visible tab despite the click on tab 0.
        RxBus.getInstance().post("tab_cutover", true);
        idle(100);
        assertTrue(tab(main, 1).isVisible());

        // No clock is advanced between the two presses, so the second always falls inside the
        // window that the first one opened.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertFalse(LauncherApplication.isAppRunning);
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /** With a splash ad configured, the ad shows in the splash and skipping it opens main once; back leaves. */
    @Test
    public void splashShowsConfiguredAdThenMain() {
        // JSON stored as the base config before the splash is built: one stt platform, splash
        // switch 1 and a splash ad location with one source. The test relies on this to get an ad
        // into splashContainer.
        SpUtils.put(BaseConfigManager.KEY_BASE_CONFIG, "{\"platform_list\":[{\"platform\":\"stt\",\"app_id\":\"1\"}],"
                + "\"ad_switch\":{\"splash\":1},\"ad_location_list\":[{\"ad_location_code\":\"splash\",\"ad_type\":\"splash\","
                + "\"source_info_list\":[{\"platform\":\"stt\",\"app_id\":\"1\",\"code_id\":\"1\"}]}]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(200);
        assertTrue(texts(splash.splashContainer).contains("广告"));
        // The ad is skipped through its "×" view; the clock advance that follows checks that
        // skipping leads to main.
        assertTrue(click(splash.splashContainer, "×"));
        idle(4000);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // MainActivity is started and nothing after it, so skipping and the splash's own timer do
        // not both open main.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second splash gets back pressed at once, with no clock advanced, and must finish
        // instead of going on.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /** A first start asks Android; a refusal posts false. When Android no longer asks, the prompt shows. */
    @Test
    public void storageRefusalPostsFalseAndShowsPrompt() {
        List<Object> posted = new ArrayList<>();
        // Subscribed before main exists, so it also catches what main posts during setup, not only
        // after the refusal.
        RxBus.getInstance().observe("scan_start_file").subscribe(posted::add);
        MainActivity main = main(null);
        assertEquals(PermissionHelper.REQUEST_CODE, shadowOf(main).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, given for both entries as if the user refused
        // everything.
        main.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, PermissionHelper.STORAGE_PERMISSIONS, new int[]{-1, -1});
        assertEquals(false, posted.get(posted.size() - 1));

        // Cleared so the second main's posts are counted alone: exactly one false and nothing
        // else.
        posted.clear();
        MainActivity again = main(null);
        idle(100);
        assertEquals(List.of(false), posted);
        boolean shown = false;
        // Any fragment of the dialog's type counts; it is not looked up by tag.
        for (Fragment fragment : again.getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof JSCLSPermissionDialog;
        }
        assertTrue(shown);
    }

    /** Back from a pause: the live wallpaper broadcast reaches the controller, which opens the picker; no Wi-Fi posts 266. */
    @Test
    @Config(shadows = NoWallpaperSet.class)
    public void wallpaperAndWifiHooks() {
        // Live wallpaper support is switched on while NoWallpaperSet reports no wallpaper; this is
        // the state the test needs for main to open the picker.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true);
        StatusRecorder recorder = new StatusRecorder();
        // Registered on the default EventBus before main is built, so every StatusEvent posted
        // during the test is recorded until it is unregistered below.
        EventBus.getDefault().register(recorder);
        // pause then resume after setup gives main the return from a pause that this test is
        // about.
        MainActivity main = started(Robolectric.buildActivity(MainActivity.class).setup().pause().resume());
        idle(400);
        Intent picker = shadowOf(app).getNextStartedActivity();
        // Other starts may come first, so started intents are drained until one carries
        // ACTION_CHANGE_LIVE_WALLPAPER; if none does, picker ends null and the next assertion
        // fails.
        while (picker != null && !WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(picker.getAction())) {
            picker = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(picker);
        assertTrue(SpUtils.getBoolean("wall_paper_status", false));

        // Called by hand while the recorder is still registered, so any status it posts counts
        // toward the check for 266.
        WallpaperController.refresh();
        EventBus.getDefault().unregister(recorder);
        assertTrue(recorder.codes.contains(266));
    }

    /** Home: the cleaner shows the scanned size and its button opens the rubbish detail over main (back closes it first); the header opens settings. */
    @Test
    public void homePartsOpenTheirPages() {
        MainActivity main = main(null);
        idle(100);
        // Home's view is read once and reused after the detail closes, because the home tab
        // fragment stays the same.
        View home = tab(main, 0).getView();
        // Text such as "12.3MB" or "0B" passes, so the scan must have produced a size within the
        // 100 ms of clock above.
        assertTrue(((TextView) home.findViewById(R.id.tv_rubbish_size)).getText().toString().matches("[0-9.]+[KMG]?B"));
        home.findViewById(R.id.tv_rubbish_clean).performClick();
        idle(500);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("app_rubbish_clean_fragment") instanceof JSCLSAppRubbishDetailFragment);
        main.onBackPressed();
        idle(500);
        Fragment detail = main.getSupportFragmentManager().findFragmentByTag("app_rubbish_clean_fragment");
        // Back closes the detail instead of main; the fragment may be removed or only hidden, and
        // both pass.
        assertTrue(detail == null || !detail.isVisible());

        // Drops starts from earlier steps, so the next start read comes from the settings click.
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.iv_main_settings).performClick();
        assertEquals(JSCLSSettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The extra-function tiles open deep clean (after the storage permission), accelerate and cooling. */
    @Test
    public void extraTilesOpenTheirPages() {
        // Both storage permissions are granted first, so the deep clean tile can open its page
        // straight away.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main(null);
        idle(100);
        View home = tab(main, 0).getView();
        int[] tiles = {R.id.v_function_1, R.id.v_function_2, R.id.v_function_3};
        // Parallel to tiles: the tile at index i must start the page at index i.
        Class<?>[] pages = {JSCLSSelmeVioActivity.class, JSCLSAnimationActivity.class, JSCLSCoolingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each round clears older starts and advances a second of clock before its click, so
            // each assertion sees only the start caused by that tile.
            shadowOf(app).clearNextStartedActivities();
            idle(1000);
            home.findViewById(tiles[i]).performClick();
            idle(100);
            assertEquals(pages[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Each notification flag opens its page, from the main screen's new intent too. */
    @Test
    public void notificationFlagsOpenTheirPages() {
        MainActivity main = main(null);
        // Parallel to pages: 1 opens animation, 2 cooling, 3 speed test, 4 anti-rub, 6 chat clean,
        // 7 net optimize and 10 Wi-Fi optimize; 5, 8 and 9 are not tried.
        int[] flags = {1, 2, 3, 4, 6, 7, 10};
        Class<?>[] pages = {JSCLSAnimationActivity.class, JSCLSCoolingActivity.class, JSCLSWifiSpeedTestActivity.class,
                JSCLSWifiAntiRubNetActivity.class, JSCLSChatCleanActivity.class, JSCLSNetOptimizeActivity.class,
                JSCLSWifiOptimizeActivity.class};
        for (int i = 0; i < flags.length; i++) {
            shadowOf(app).clearNextStartedActivities();
            // The page starts with no idle in between, so opening it does not wait on the paused
            // looper.
            JSCLSWifiExtraFunctionsFragment.openByNotificationFlag(main, flags[i]);
            assertEquals(pages[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(app).clearNextStartedActivities();
        // A new intent carrying flag 2 must lead to the same page that flag 2 opened above.
        main.onNewIntent(new Intent().putExtra("notification_flag", 2));
        assertEquals(JSCLSCoolingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main screen posts the ongoing notification on its channel; its content starts the hot splash with flag 1. */
    @Test
    public void notificationPostedOnItsChannel() {
        main(null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Exactly one notification exists right after main's setup, so building main posts it
        // once.
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        // The channel id is the package name followed by ".lock", and that channel is registered
        // with low importance.
        assertEquals(app.getPackageName() + ".lock", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(notification.getChannelId()).getImportance());
        assertEquals("手机优化中", shadowOf(notification).getContentTitle().toString());
        assertEquals("正在优化您的手机", shadowOf(notification).getContentText().toString());
        // getSavedIntent reads back the intent wrapped in the PendingIntent, so its target and its
        // flag are checked without sending it.
        Intent content = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HotSplashActivity.class.getName(), content.getComponent().getClassName());
        assertEquals(1, content.getIntExtra("notification_flag", 0));
    }

    /** The notification's 网络优化 button: the hot splash ad shows, and when it ends the page of flag 7 opens once. */
    @Test
    public void hotSplashShowsAdThenFlagPage() {
        // Only a hot_splash ad location is configured here, without ad_switch or platform_list.
        SpUtils.put(BaseConfigManager.KEY_BASE_CONFIG, "{\"ad_location_list\":[{\"ad_location_code\":\"hot_splash\","
                + "\"ad_type\":\"splash\",\"source_info_list\":[{\"platform\":\"stt\",\"app_id\":\"1\",\"code_id\":\"1\"}]}]}");
        BaseConfigManager.getInstance().getCacheBaseConfigEntity();
        main(null);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The big RemoteViews is inflated into a throwaway FrameLayout so its button can be
        // clicked like an ordinary view; the start it causes is read from the shadow application.
        View big = notification.bigContentView.apply(app, new FrameLayout(app));
        shadowOf(app).clearNextStartedActivities();
        big.findViewById(R.id.btn_notify_net_optimize).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(7, intent.getIntExtra("notification_flag", 0));
        // The intent from the button is replayed into the hot splash, so the activity carries flag
        // 7.
        HotSplashActivity hot = Robolectric.buildActivity(HotSplashActivity.class, intent).setup().get();
        idle(200);
        assertTrue(texts(hot.splashContainer).contains("广告"));
        idle(4000);
        assertEquals(JSCLSNetOptimizeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // After the ad's time runs out there is exactly one start, the page for flag 7, and
        // nothing after it.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(hot.isFinishing());
    }

    /** The framework's wallpaper service as Robolectric lacks it for this SDK: no wallpaper is set. */
    @Implements(WallpaperManager.class)
    public static class NoWallpaperSet {
        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            // A bare WallpaperManager from Shadow.newInstanceOf, so no framework service is
            // reached.
            return Shadow.newInstanceOf(WallpaperManager.class);
        }

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            // null is what WallpaperManager gives when no live wallpaper is set.
            return null;
        }
    }

    /**
     * EventBus subscriber that keeps the code of every StatusEvent in arrival order, recording
     * only while registered.
     */
    public static class StatusRecorder {
        public final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onStatus(StatusEvent event) {
            codes.add(event.code);
        }
    }

    private static Fragment tab(MainActivity main, int position) {
        // Tabs are tagged MainActivity.TAG followed by their position, so TAG + 0 is home; the
        // result is null if that tab was never added.
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG + position);
    }
}
