package com.box.wifihomelib.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.box.wifihomelib.entity.VideoGroupInfo;
import com.box.wifihomelib.entity.VideoInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.event.ShortVideoEvent;
import app.util.VideoFileChecker;
import app.viewmodel.VideoCleanViewModel;

/**
 * Videos placed in an app's folders are listed under that app with their sizes; deleting the
 * selected ones removes exactly those and the reported total drops by their size.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoCleanTest {
    public final List<ShortVideoEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ShortVideoEvent event) {
        events.add(event);
    }

    private static File write(String path, byte[] data) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void videosAreListedByAppAndDeletingTheSelectedDropsTheTotal() throws Exception {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "com.demo.shortvideo";
        app.nonLocalizedLabel = "演示短视频";
        PackageInfo info = new PackageInfo();
        info.packageName = app.packageName;
        info.applicationInfo = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        File first = write("Android/data/com.demo.shortvideo/cache/v/a.mp4", new byte[1000]);
        File second = write("Android/data/com.demo.shortvideo/cache/b.mp4", new byte[2000]);
        File notVideo = write("Android/data/com.demo.shortvideo/cache/c.json", new byte[300]);
        EventBus.getDefault().register(this);

        VideoCleanViewModel viewModel = new VideoCleanViewModel();
        viewModel.loadVideoGroups();
        await(() -> viewModel.videoGroups.getValue() != null);
        assertEquals(1, viewModel.videoGroups.getValue().size());
        VideoGroupInfo group = viewModel.videoGroups.getValue().get(0);
        assertEquals("演示短视频", group.appName);
        assertEquals(2, group.getVideos().size());
        assertEquals(3000, group.getTotalSize());
        assertEquals(3000, events.get(0).size);

        VideoInfo keep = group.getVideos().get(0).path.equals(first.getAbsolutePath()) ? group.getVideos().get(0) : group.getVideos().get(1);
        keep.selected = false;
        viewModel.deleteSelected();
        await(() -> viewModel.totalSize.getValue() != null);
        assertEquals(2000, (long) viewModel.totalSize.getValue());
        assertFalse(second.exists());
        assertTrue(first.exists() && notVideo.exists());
        assertEquals(1000, viewModel.getTotalSize());
        assertEquals(1000, events.get(1).size);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void selectionAndVideoRules() throws Exception {
        VideoGroupInfo group = new VideoGroupInfo("a", "p");
        group.addVideo(new VideoInfo("/x/1.mp4", 10, true));
        group.addVideo(new VideoInfo("/x/2.mp4", 20, false));
        assertFalse(group.isSelected());
        assertEquals(10, group.getSelectedSize());
        group.setSelected(true);
        assertTrue(group.isSelected());
        assertEquals(30, group.getSelectedSize());
        assertFalse(new VideoGroupInfo("b", "q").isSelected());

        // A renamed cache file counts when it starts with the MP4 header
        byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'};
        assertTrue(VideoFileChecker.isVideo(write("v/clip.0", mp4).getAbsolutePath()));
        assertFalse(VideoFileChecker.isVideo(write("v/text.0", new byte[12]).getAbsolutePath()));
        assertTrue(VideoFileChecker.isVideo("/missing/x.MOV"));
    }
}
