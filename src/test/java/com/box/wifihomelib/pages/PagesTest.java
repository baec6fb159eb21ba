/*
 * Builds app pages through Robolectric activity controllers and fakes their inputs: installed
 * packages with sized apk files, broadcasts, and an image in the cache folder. Tests then click
 * views and read the intents that the application shadow records. The shared idle helper runs
 * queued main-looper work after each click so that asynchronous updates land before the asserts.
 * setUp resets the view-model factory through TestFiles and caches the application shadow, and
 * every test drains started activities from that shadow in order.
 */
package com.box.wifihomelib.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.core.common.util.config.ConfigStore;
import app.modules.core.util.SpUtils;
import com.box.wifihomelib.R;
import com.box.wifihomelib.TestFiles;
import com.box.wifihomelib.view.activity.JSCLSAboutActivity;
import com.box.wifihomelib.view.activity.JSCLSAppsDeleteActivity;
import com.box.wifihomelib.view.activity.JSCLSPhotoViewActivity;
import com.box.wifihomelib.view.activity.JSCLSSettingsActivity;
import com.box.wifihomelib.view.activity.JSCLSWebViewActivity;
import com.box.wifihomelib.view.dialog.JSCLSPermissionDialog;
import com.box.wifihomelib.view.widget.permissionrepair.view.JSCLSMobilePermissionRepairGuideActivity;

/** Uninstall apps, settings, about and the web page, the permission prompt, the photo page. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Rule
    public final TestRule sync = TestFiles.sync();
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        // The shadow is fetched again for each test because each test runs with a fresh
        // application.
        TestFiles.resetViewModelFactory();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * idle runs every task that is already due but never advances the clock, so delayed posts stay
     * queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a fake package whose sourceDir points at a temp file of exactly size zero bytes,
     * so a page reading the apk length from disk gets that size. The system flag sets FLAG_SYSTEM.
     */
    private PackageInfo install(String packageName, boolean system, int size) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        File apk = Files.createTempFile(packageName, ".apk").toFile();
        Files.write(apk.toPath(), new byte[size]);
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    @Test
    public void uninstallRequestsExactlyTheCheckedAppsAndRefreshesOnRemoval() throws Exception {
        install("com.example.one", false, 2048);
        install("com.example.two", false, 4096);
        // The system app is installed too, so the count of 2 below shows that system apps are left
        // off the list.
        install("com.example.system", true, 1024);
        JSCLSAppsDeleteActivity activity = Robolectric.buildActivity(JSCLSAppsDeleteActivity.class).setup().get();
        idle();
        RecyclerView list = activity.mRecyclerView;
        assertEquals(2, list.getAdapter().getItemCount());

        // The test does not fix the list order, so it finds com.example.two's position in the
        // adapter data. It relies on laid-out children following adapter order.
        int two = activity.adapter.datas.get(0).packageName.equals("com.example.two") ? 0 : 1;
        list.getChildAt(two).findViewById(R.id.cb_check).performClick();
        idle();
        // Checking that one app shows its 4096 bytes as 4.0KB on the button.
        assertEquals("卸载 4.0KB", activity.mTvDelete.getText().toString());

        // The loop drains activities started earlier (its body is empty), so the next pop is the
        // uninstall request.
        while (app.getNextStartedActivity() != null) {
        }
        activity.mTvDelete.performClick();
        Intent uninstall = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.example.two"), uninstall.getData());
        // A null afterwards shows that exactly one delete request went out, for the checked app
        // only.
        assertNull(app.getNextStartedActivity());

        // The package is removed from the package manager first, so the reload that the removal
        // broadcast triggers no longer finds it. The count then falls to 1, and the label loses
        // its size because nothing is checked.
        shadowOf(activity.getPackageManager()).removePackage("com.example.two");
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.two")));
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("卸载", activity.mTvDelete.getText().toString());
    }

    @Test
    public void settingsOpensAboutAndAboutOpensTheAgreementPage() {
        JSCLSSettingsActivity settings = Robolectric.buildActivity(JSCLSSettingsActivity.class).setup().get();
        settings.mRecyclerView.getChildAt(0).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(JSCLSAboutActivity.class.getName(), about.getComponent().getClassName());

        // The About page is built from the captured intent, so it sees exactly the extras Settings
        // sent.
        JSCLSAboutActivity aboutPage = Robolectric.buildActivity(JSCLSAboutActivity.class, about).setup().get();
        assertEquals("版本号 1.0.0", aboutPage.mTvVersionName.getText().toString());
        aboutPage.mRecyclerView.getChildAt(0).performClick();
        Intent web = shadowOf(aboutPage).getNextStartedActivity();
        assertEquals("用户协议", web.getStringExtra("key_title"));
        String url = web.getStringExtra("key_url");
        // Only the prefix is asserted. Whatever query follows is then compared in full against the
        // URL the web view loaded.
        assertTrue(url.startsWith("https://static.example/legal/agreement.html?"));

        // The web page is built from the same intent, so the title extra must reach its header and
        // the URL extra must be loaded unchanged.
        JSCLSWebViewActivity webPage = Robolectric.buildActivity(JSCLSWebViewActivity.class, web).setup().get();
        assertEquals(url, shadowOf(webPage.mWebView).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) webPage.mHeaderView.findViewById(R.id.tv_header_title)).getText().toString());
    }

    @Test
    public void permissionPromptRecordsItWasShownAndOpensTheAppSettings() {
        // A plain AppCompatActivity is enough to host the dialog, which show adds under the tag
        // "JSCLSPermissionDialog".
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JSCLSPermissionDialog.show(activity.getSupportFragmentManager());
        idle();
        JSCLSPermissionDialog dialog = (JSCLSPermissionDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("JSCLSPermissionDialog");
        dialog.getView().findViewById(R.id.tv_action).performClick();
        idle();
        // The guide page is started last, over the system's settings page of this app.
        assertEquals(JSCLSMobilePermissionRepairGuideActivity.class.getName(),
                app.getNextStartedActivity().getComponent().getClassName());
        Intent settings = app.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.box.wifihomelib", settings.getDataString());
        // The action records that the prompt was shown in SpUtils and leaves showWidgetGuide
        // false.
        assertTrue(SpUtils.getBoolean("permission_detain_show", false));
        assertFalse(ConfigStore.getInstance().getBoolean("showWidgetGuide", false));

        // Closed without the action: the widget guide is turned on.
        JSCLSPermissionDialog.show(activity.getSupportFragmentManager());
        // The second show reuses the same fragment manager, and showWidgetGuide still holds the
        // false left by the first half.
        idle();
        ((JSCLSPermissionDialog) activity.getSupportFragmentManager().findFragmentByTag("JSCLSPermissionDialog")).dismiss();
        idle();
        // Dismissing without the action is what turns the widget guide flag on.
        assertTrue(ConfigStore.getInstance().getBoolean("showWidgetGuide", false));
    }

    /**
     * Native graphics: the page decodes its file through the FileProvider's content Uri with
     * ImageDecoder; Robolectric then closes a file descriptor by reflection (pom.xml's --add-opens java.io).
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void photoPageShowsTheImageFile() throws Exception {
        // A real 40×30 PNG is written so that native graphics has something to decode.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // start() records its intent on the application shadow, and that intent is then used to
        // build the photo page.
        JSCLSPhotoViewActivity.start(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), file.getPath());
        JSCLSPhotoViewActivity activity = Robolectric.buildActivity(JSCLSPhotoViewActivity.class, app.getNextStartedActivity()).setup().get();
        // An intrinsic width of 40 matches the written image, so the file itself was decoded.
        assertEquals(40, activity.mPhotoView.getDrawable().getIntrinsicWidth());
    }
}
