package com.box.wifihomelib.clean;

import static com.box.wifihomelib.TestFiles.await;
import static com.box.wifihomelib.TestFiles.install;
import static com.box.wifihomelib.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.AppRubbishInfo;
import com.box.wifihomelib.entity.RubbishGroupData;
import com.box.wifihomelib.entity.RubbishInfo;
import com.box.wifihomelib.view.activity.JSCLSCleanActivity;
import com.box.wifihomelib.view.activity.JSCLSFinishActivity;
import com.box.wifihomelib.wifimaster.db.AppRubbishDataBase;
import com.box.wifihomelib.wifimaster.db.RubbishInfoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.common.util.PrefsStore;
import app.util.FileSizeFormatter;
import app.viewmodel.RubbishCleanViewModel;

/**
 * Rubbish files made on the device's storage are found by kind and app with their sizes, the
 * clean deletes the selected ones, and the clean page keeps a running total.
 */
@RunWith(RobolectricTestRunner.class)
public class RubbishCleanTest {
    @Before
    public void setUp() {
        install("com.demo.video", "演示视频", 0);
    }

    private static List<String> titles(List<RubbishGroupData> groups) {
        List<String> titles = new ArrayList<>();
        for (RubbishGroupData group : groups) {
            titles.add(group.getTitle() + ":" + group.getSize());
        }
        return titles;
    }

    @Test
    public void scanGroupsRubbishByKindAndAppAndCleanDeletesTheSelected() throws Exception {
        File cache = write("Android/data/com.demo.video/cache/v/a.bin", 1000);
        File appFile = write("Android/data/com.demo.video/files/keep.bin", 50);
        File residue = write("Android/data/com.gone.app/files/x.bin", 2000);
        File apk = write("Download/old.apk", 3000);
        File tmp = write("Download/t/y.tmp", 400);
        write("Download/photo.jpg", 700);

        RubbishCleanViewModel viewModel = new RubbishCleanViewModel();
        viewModel.startScan();
        await(() -> viewModel.rubbishData.getValue() != null);
        List<RubbishGroupData> groups = viewModel.rubbishGroups.getValue();
        // The empty ad group is left out; an installed app's own files are no rubbish.
        assertEquals(List.of("缓存垃圾:1000", "卸载残留:2000", "安装包:3000", "临时文件:400"), titles(groups));
        AppRubbishInfo cacheApp = groups.get(0).getAppRubbishInfos().get(0);
        assertEquals("演示视频", cacheApp.appname());
        assertEquals("com.gone.app", groups.get(1).getAppRubbishInfos().get(0).packagename());
        assertEquals(6400, viewModel.getRubbishSize(true));

        groups.get(1).setSelected(false);
        assertEquals(4400, viewModel.getRubbishSize(false));
        viewModel.startClean(false);
        await(() -> viewModel.rubbishGroups.getValue().size() == 1);
        assertEquals(4400, RubbishCleanViewModel.currentCleanSize);
        assertEquals(List.of("卸载残留:2000"), titles(viewModel.rubbishGroups.getValue()));
        assertFalse(cache.exists());
        assertFalse(apk.exists());
        assertFalse(tmp.exists());
        assertTrue(residue.exists());
        assertTrue(appFile.exists());
    }

    @Test
    public void rowsTheAppSavesAreStoredEncodedAndTheAssetShipsEmpty() {
        assertTrue(RubbishInfoProvider.loadVideoRubbish().isEmpty());
        RubbishInfo info = new RubbishInfo("演示视频", "com.demo.video", null, "/sdcard/demo/v.mp4", 0);
        RubbishInfoProvider.saveRubbishes(Collections.singletonList(info));
        List<RubbishInfo> rows = AppRubbishDataBase.getAppRubbishDataBase().getAppRubbishDao().selectType("TYPE_VIDEO");
        assertEquals(1, rows.size());
        assertNotEquals("com.demo.video", rows.get(0).packagename);
        assertNotEquals("演示视频", rows.get(0).appname);
        assertFalse(rows.get(0).filePath.contains("demo"));
        assertEquals(4, rows.get(0).filePath.split("/", -1).length);
    }

    private JSCLSCleanActivity runCleanPage(long pending) {
        JSCLSCleanActivity.pendingCleanSize = pending;
        JSCLSCleanActivity activity = Robolectric.buildActivity(JSCLSCleanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        return activity;
    }

    @Test
    public void cleanPageAddsEachRunToTheStoredTotal() throws Exception {
        write("Android/data/com.demo.video/cache/a.bin", 100);
        JSCLSCleanActivity first = runCleanPage(1000);
        await(() -> first.mTvAllCleanDesc.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) first.findViewById(R.id.tv_all_clean)).getText().toString().contains(FileSizeFormatter.format(1000)));
        JSCLSCleanActivity second = runCleanPage(500);
        await(() -> second.mTvAllCleanDesc.getVisibility() == View.VISIBLE);
        assertTrue(second.mTvAllCleanDesc.getText().toString().endsWith(FileSizeFormatter.format(1500)));
        assertEquals(1500, PrefsStore.of("cleaner_cache").getLong("key_all_clean_size", 0));
    }

    @Test
    public void cleanPageWithNothingPendingOpensTheFinishedPage() {
        JSCLSCleanActivity.pendingCleanSize = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JSCLSCleanActivity.class).putExtra("locationCode", "clearafter");
        JSCLSCleanActivity activity = Robolectric.buildActivity(JSCLSCleanActivity.class, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JSCLSFinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("clearafter", next.getStringExtra("page_type"));
        Robolectric.buildActivity(JSCLSFinishActivity.class, next).setup();
    }
}
