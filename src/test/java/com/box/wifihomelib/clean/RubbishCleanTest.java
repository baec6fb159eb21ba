/*
 * Runs the rubbish scan and clean end to end on files placed in the emulated storage, with an
 * installed app on the shadow package manager. The main screen shows the scanned total and opens a
 * detail panel grouped by kind. Deselected groups survive the clean, and the result page offers
 * the next steps. Other tests cover the storage permission hint, how saved rubbish rows are
 * encoded, and the clean page's stored running total.
 */
package com.box.wifihomelib.clean;

import static com.box.wifihomelib.TestFiles.click;
import static com.box.wifihomelib.TestFiles.idle;
import static com.box.wifihomelib.TestFiles.install;
import static com.box.wifihomelib.TestFiles.texts;
import static com.box.wifihomelib.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.MainActivity;
import com.box.wifihomelib.R;
import com.box.wifihomelib.TestFiles;
import com.box.wifihomelib.entity.RubbishInfo;
import com.box.wifihomelib.view.activity.JSCLSAnimationActivity;
import com.box.wifihomelib.view.activity.JSCLSCleanActivity;
import com.box.wifihomelib.view.activity.JSCLSCommonCleanResultActivity;
import com.box.wifihomelib.view.activity.JSCLSFinishActivity;
import com.box.wifihomelib.wifimaster.db.AppRubbishDataBase;
import com.box.wifihomelib.wifimaster.db.RubbishInfoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.core.common.util.PrefsStore;
import app.modules.core.util.permission.PermissionHelper;
import app.ui.RubbishCleanManager;
import app.util.FileSizeFormatter;

/**
 * Rubbish files made on the device's storage are found by kind and app with their sizes, the
 * clean deletes the selected ones, and the clean page keeps a running total.
 */
@RunWith(RobolectricTestRunner.class)
public class RubbishCleanTest {
    @Rule
    public final TestRule sync = TestFiles.sync();

    @Test
    public void detailListsRubbishByKindAndCleanDeletesTheSelected() throws Exception {
        // The installed app owns a cache folder that counts as rubbish and a files folder that
        // does not; com.gone.app is not installed, so its files are uninstall residue.
        install("com.demo.video", "演示视频", 0);
        File cache = write("Android/data/com.demo.video/cache/v/a.bin", 1000);
        File appFile = write("Android/data/com.demo.video/files/keep.bin", 50);
        File residue = write("Android/data/com.gone.app/files/x.bin", 2000);
        File apk = write("Download/old.apk", 3000);
        File tmp = write("Download/t/y.tmp", 400);
        // A plain photo is not rubbish and must not appear in any total.
        write("Download/photo.jpg", 700);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle(100);
        // 1000 + 2000 + 3000 + 400 = 6400; the 50-byte app file and the 700-byte photo are not
        // counted.
        assertEquals(FileSizeFormatter.format(6400), ((TextView) main.findViewById(R.id.tv_rubbish_size)).getText().toString());
        // back closes only the panel
        main.findViewById(R.id.tv_rubbish_clean).performClick();
        idle(500);
        main.onBackPressed();
        idle(500);
        assertFalse(RubbishCleanManager.getInstance().isFragmentShown());
        // Closing the panel does not start the double-back exit countdown.
        assertNull(ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        // With no panel open, the first back only shows the exit prompt.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.tv_rubbish_clean).performClick();
        idle(500);
        RecyclerView list = main.findViewById(R.id.fl_fragment_detail).findViewById(R.id.rcv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The empty ad group is left out; an installed app's own files are no rubbish.
        assertEquals(List.of("缓存垃圾", "1000B", "", "演示视频", "1000B", "", "卸载残留", "2.0KB", "", "com.gone.app", "2.0KB", "",
                "安装包", "2.9KB", "", "old.apk", "2.9KB", "", "临时文件", "400B", "", "y.tmp", "400B", ""), texts(list));
        // Tapping the residue group's title deselects that whole group.
        assertTrue(click(list, "卸载残留"));
        main.findViewById(R.id.tv_clean).performClick();
        // Long enough for the clean animation to finish and start the result page.
        idle(3500);

        assertFalse(cache.exists() || apk.exists() || tmp.exists());
        // The deselected residue and the installed app's own file stay.
        assertTrue(residue.exists() && appFile.exists());
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(JSCLSCommonCleanResultActivity.class.getName(), result.getComponent().getClassName());
        JSCLSCommonCleanResultActivity page = Robolectric.buildActivity(JSCLSCommonCleanResultActivity.class, result).setup().get();
        // 6400 - 2000 = 4400, the size of everything still selected when the clean ran.
        assertTrue(texts(page.getWindow().getDecorView()).contains(page.getString(R.string.clean_result_title, FileSizeFormatter.format(4400))));
        // the next steps below the result: each row opens its page
        RecyclerView steps = page.findViewById(R.id.recycler_common);
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        steps.layout(0, 0, 1080, steps.getMeasuredHeight());
        assertTrue(texts(steps).containsAll(List.of("强力加速", "深度清理", "手机降温")));
        assertTrue(click(steps, "强力加速"));
        assertEquals(JSCLSAnimationActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Destroying the main screen ends its lifecycle before the next test.
        controller.pause().stop().destroy();
    }

    /** Refused storage keeps the hint; granted in settings, the return to main scans the files there. */
    @Test
    public void returnWithStorageGrantedScans() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        TextView hint = controller.get().findViewById(R.id.tv_rubbish_hint);
        // Storage is not granted by default, so the screen shows the permission hint in place of a
        // total.
        assertEquals("需要存储权限才能扫描", hint.getText().toString());
        write("Download/old.apk", 3000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.STORAGE_PERMISSIONS);
        // Pausing and resuming runs onResume, which rescans now that the permission is held.
        controller.pause().resume();
        idle(100);
        assertEquals(FileSizeFormatter.format(3000), ((TextView) controller.get().findViewById(R.id.tv_rubbish_size)).getText().toString());
        assertEquals("垃圾文件", hint.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void rowsTheAppSavesAreStoredEncodedAndTheAssetShipsEmpty() {
        // The bundled video-rubbish data yields no rows.
        assertTrue(RubbishInfoProvider.loadVideoRubbish().isEmpty());
        RubbishInfo info = new RubbishInfo("演示视频", "com.demo.video", null, "/sdcard/demo/v.mp4", 0);
        RubbishInfoProvider.saveRubbishes(Collections.singletonList(info));
        List<RubbishInfo> rows = AppRubbishDataBase.getAppRubbishDataBase().getAppRubbishDao().selectType("TYPE_VIDEO");
        assertEquals(1, rows.size());
        assertNotEquals("com.demo.video", rows.get(0).packagename);
        assertNotEquals("演示视频", rows.get(0).appname);
        assertFalse(rows.get(0).filePath.contains("demo"));
        // The path is encoded segment by segment: "/sdcard/demo/v.mp4" splits into 4 parts, the
        // empty lead included, and the stored path keeps that count.
        assertEquals(4, rows.get(0).filePath.split("/", -1).length);
    }

    private JSCLSCleanActivity runCleanPage(long pending) {
        // A static the page reads when it is created, so it must be set before the build.
        JSCLSCleanActivity.pendingCleanSize = pending;
        JSCLSCleanActivity activity = Robolectric.buildActivity(JSCLSCleanActivity.class).setup().get();
        // Long enough for the page's animation to show the total description.
        idle(2300);
        assertEquals(View.VISIBLE, activity.mTvAllCleanDesc.getVisibility());
        return activity;
    }

    @Test
    public void cleanPageAddsEachRunToTheStoredTotal() {
        // The first run stores 1000; the second adds 500, making 1500 both on screen and under
        // key_all_clean_size.
        JSCLSCleanActivity first = runCleanPage(1000);
        assertTrue(((TextView) first.findViewById(R.id.tv_all_clean)).getText().toString().contains(FileSizeFormatter.format(1000)));
        JSCLSCleanActivity second = runCleanPage(500);
        assertTrue(second.mTvAllCleanDesc.getText().toString().endsWith(FileSizeFormatter.format(1500)));
        assertEquals(1500, PrefsStore.of("cleaner_cache").getLong("key_all_clean_size", 0));
    }

    @Test
    public void cleanPageWithNothingPendingOpensTheFinishedPage() {
        // A zero pending size skips the animation and goes straight to the finished page.
        JSCLSCleanActivity.pendingCleanSize = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JSCLSCleanActivity.class).putExtra("locationCode", "clearafter");
        JSCLSCleanActivity activity = Robolectric.buildActivity(JSCLSCleanActivity.class, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JSCLSFinishActivity.class.getName(), next.getComponent().getClassName());
        // The location code is passed on to the finished page as its page type.
        assertEquals("clearafter", next.getStringExtra("page_type"));
        // Building the finished page from that intent checks that it starts up without throwing.
        Robolectric.buildActivity(JSCLSFinishActivity.class, next).setup();
    }
}
