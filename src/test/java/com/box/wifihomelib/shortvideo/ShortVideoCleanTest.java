/*
 * Lays out files under an installed app's Android/data folder, opens the short-video clean page,
 * and checks that only video files are grouped under the app's label with formatted sizes. The
 * test registers itself on EventBus and keeps the ShortVideoEvents in the order they arrive: the
 * first carries the scanned total and the second the total after cleaning. The page's list is
 * measured and laid out by hand so its rows are bound and can be read and clicked. Pure checks at
 * the end cover how VideoGroupInfo aggregates selection and how VideoFileChecker recognises
 * videos.
 */
package com.box.wifihomelib.shortvideo;

import static com.box.wifihomelib.TestFiles.idle;
import static com.box.wifihomelib.TestFiles.slimmingRow;
import static com.box.wifihomelib.TestFiles.install;
import static com.box.wifihomelib.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.TestFiles;
import com.box.wifihomelib.entity.VideoGroupInfo;
import com.box.wifihomelib.entity.VideoInfo;
import com.box.wifihomelib.view.activity.JSCLSShortVideoCleanActivity;
import com.box.wifihomelib.view.fragment.JSCLSCommonCleanResultFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.event.ShortVideoEvent;
import app.util.VideoFileChecker;
import app.viewmodel.VideoCleanViewModel;

/**
 * Videos placed in an app's folders are listed under that app with their sizes; deleting the
 * selected ones removes exactly those and the reported total drops by their size.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoCleanTest {
    @Rule
    public final TestRule sync = TestFiles.sync();
    /**
     * Events are appended in posting order, and the tests index them by that order.
     */
    public final List<ShortVideoEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ShortVideoEvent event) {
        events.add(event);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pageListsAnAppsVideosAndCleansTheSelected() throws Exception {
        install("com.demo.shortvideo", "演示短视频", 0);
        File first = write("Android/data/com.demo.shortvideo/cache/v/a.mp4", new byte[1000]);
        File second = write("Android/data/com.demo.shortvideo/cache/b.mp4", new byte[2000]);
        // The JSON file sits in the same folder but must be left out. That gives 3 rows (a header
        // plus two videos) and a scanned total of 3000, not 3300.
        File notVideo = write("Android/data/com.demo.shortvideo/cache/c.json", new byte[300]);
        EventBus.getDefault().register(this);

        JSCLSShortVideoCleanActivity activity = Robolectric.buildActivity(JSCLSShortVideoCleanActivity.class,
                slimmingRow(R.id.lay_short_video_clean)).setup().get();
        idle(3000);
        RecyclerView list = activity.findViewById(R.id.rcv_video);
        // The list is measured and laid out explicitly at 1080×4000 so that all three rows get
        // bound holders. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(3, list.getAdapter().getItemCount());
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("演示短视频", text(header, R.id.tv_name));
        // 3000 bytes / 1024 ≈ 2.93, shown as 2.9KB.
        assertEquals("2.9KB", text(header, R.id.tv_size));
        assertEquals(3000, events.get(0).size);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The order of the two videos within the group is not fixed, so either row is accepted.
        // 1000 bytes show as 1000B, and 2000 bytes as 2.0KB (2000 / 1024 ≈ 1.95).
        boolean firstRowIsA = text(row, R.id.tv_name).equals("a.mp4");
        assertEquals(firstRowIsA ? "1000B" : "2.0KB", text(row, R.id.tv_size));

        // Unselect a.mp4, then clean
        (firstRowIsA ? row : list.findViewHolderForAdapterPosition(2).itemView).performClick();
        TextView delete = activity.findViewById(R.id.tv_delete);
        // Clicking a.mp4 turns it off, so both videos start selected and only b.mp4's 2000 bytes
        // remain on the button.
        assertEquals(activity.getString(R.string.shortvideo_delete, "2.0KB"), delete.getText().toString());
        delete.performClick();
        idle(100);
        // Only the selected video is deleted. The unselected video and the non-video file survive,
        // and the second event reports the 1000 bytes left.
        assertFalse(second.exists());
        assertTrue(first.exists() && notVideo.exists());
        assertEquals(1000, events.get(1).size);
        // A further 3500 ms lets the page swap in the result fragment.
        idle(3500);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof JSCLSCommonCleanResultFragment);
        EventBus.getDefault().unregister(this);
    }

    /** The clean page names each deleted video in turn, not only the last. */
    @Test
    public void cleanNamesEachDeletedVideo() throws Exception {
        install("com.demo.shortvideo", "演示短视频", 0);
        write("Android/data/com.demo.shortvideo/cache/a.mp4", new byte[1000]);
        write("Android/data/com.demo.shortvideo/cache/b.mp4", new byte[2000]);
        // This run opens the page without the entry intent used above.
        JSCLSShortVideoCleanActivity activity = Robolectric.buildActivity(JSCLSShortVideoCleanActivity.class).setup().get();
        idle(3000);
        List<String> named = new ArrayList<>();
        // ViewModelProvider(activity) returns the activity's own instance, so this observer sees
        // the same deletedVideos the page updates. Two names show that each deletion reaches it.
        new ViewModelProvider(activity).get(VideoCleanViewModel.class).deletedVideos.observeForever(video -> named.add(video.title));
        activity.findViewById(R.id.tv_delete).performClick();
        idle(100);
        assertEquals(2, named.size());
    }

    @Test
    public void selectionAndVideoRules() throws Exception {
        VideoGroupInfo group = new VideoGroupInfo("a", "p");
        // A group with one selected video (10) and one unselected (20) is not selected as a whole,
        // and its selected size counts only the 10.
        group.addVideo(new VideoInfo("/x/1.mp4", 10, true));
        group.addVideo(new VideoInfo("/x/2.mp4", 20, false));
        assertFalse(group.isSelected());
        assertEquals(10, group.getSelectedSize());
        // Selecting the group selects every video, so the size becomes 10 + 20 = 30.
        group.setSelected(true);
        assertTrue(group.isSelected());
        assertEquals(30, group.getSelectedSize());
        // A group with no videos reports itself as not selected.
        assertFalse(new VideoGroupInfo("b", "q").isSelected());

        // A renamed cache file counts when it starts with the MP4 header
        byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'};
        // The .0 name gives no hint, so only the content decides here. Twelve zero bytes under the
        // same kind of name are rejected.
        assertTrue(VideoFileChecker.isVideo(write("v/clip.0", mp4).getAbsolutePath()));
        assertFalse(VideoFileChecker.isVideo(write("v/text.0", new byte[12]).getAbsolutePath()));
        // A path that does not exist is still accepted from its uppercase .MOV name alone.
        assertTrue(VideoFileChecker.isVideo("/missing/x.MOV"));
    }
}
