/*
 * Covers the WeChat and QQ clean pages on files placed in the emulated storage. open writes the
 * WeChat files and reaches the page through the main screen's slimming row, so the page gets the
 * same intent the app builds. page waits for the scan to post. row lays out the list so its
 * holders exist. The tests cover one-key clean, a category's detail delete behind a confirm
 * dialog, the QQ variant, and the view model's classify mapping from path to category and subtype.
 */
package com.box.wifihomelib.chat;

import static com.box.wifihomelib.TestFiles.idle;
import static com.box.wifihomelib.TestFiles.slimmingRow;
import static com.box.wifihomelib.TestFiles.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.TestFiles;
import com.box.wifihomelib.view.activity.JSCLSChatCleanActivity;
import com.box.wifihomelib.view.activity.JSCLSCommonCleanResultActivity;
import com.box.wifihomelib.view.dialog.JSCLSAlertDialogFragment;
import com.box.wifihomelib.view.fragment.JSCLSChatCleanDetailItemFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.ui.fragment2.ClassifyCleanFragment;
import app.ui.fragment2.CommonCleanFragment;
import app.util.FileSizeFormatter;
import app.viewmodel.ChatCleanViewModel;

/**
 * WeChat files made in its storage folders: the page shows their total, one-key clean deletes the
 * junk and cache, and a category's detail deletes the selected files after confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCleanTest {
    @Rule
    public final TestRule sync = TestFiles.sync();

    /**
     * Set by open, so the tests can check which files survive a clean.
     */
    private File junk, cache, image1, image2, video;

    /** The WeChat page, its scan finished and shown. */
    private JSCLSChatCleanActivity open() throws Exception {
        // Sizes 100 to 500 make every total traceable; e.txt (600 bytes) sits in a folder that is
        // never scanned.
        junk = write("tencent/MicroMsg/xlog/a.xlog", 100);
        cache = write("Android/data/com.tencent.mm/MicroMsg/0a1b/cache/b.dat", 200);
        image1 = write("tencent/MicroMsg/0a1b/image2/c1.jpg", 300);
        image2 = write("tencent/MicroMsg/0a1b/image2/c2.jpg", 400);
        video = write("tencent/MicroMsg/WeiXin/d.mp4", 500);
        write("tencent/MicroMsg/other/e.txt", 600);
        return page(R.id.lay_wechat_clean);
    }

    /** The page that the 手机瘦身 tab's row opens, its scan finished and shown. */
    private static JSCLSChatCleanActivity page(int rowId) {
        JSCLSChatCleanActivity activity = Robolectric.buildActivity(JSCLSChatCleanActivity.class, slimmingRow(rowId)).setup().get();
        // Long enough for the scan to finish and post refreshList.
        idle(1500);
        assertNotNull(activity.viewModel.refreshList.getValue());
        return activity;
    }

    private static View row(JSCLSChatCleanActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcv_cleaner);
        // Without a measure and layout pass the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pageShowsTheTotalAndOneKeyCleanDeletesJunkAndCache() throws Exception {
        JSCLSChatCleanActivity activity = open();
        // 100 + 200 + 300 + 400 + 500 = 1500; the 600-byte e.txt is not counted.
        assertEquals(FileSizeFormatter.format(1500), ((TextView) activity.findViewById(R.id.tv_scan_result)).getText().toString());
        View head = row(activity, 0);
        // The header's total is junk 100 + cache 200 = 300 bytes, the part one-key clean removes.
        assertEquals("300B", ((TextView) head.findViewById(R.id.tv_total_size)).getText().toString());

        head.findViewById(R.id.tv_one_key_clean).performClick();
        idle(100);
        // The classify clean fragment shows while the deletion runs.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_clean) instanceof ClassifyCleanFragment);
        idle(100);
        assertNotNull(activity.viewModel.cleanFinished.getValue());
        assertFalse(junk.exists() || cache.exists());
        assertTrue(image1.exists() && video.exists());
        // 1500 - 300 = 1200, what remains once junk and cache are gone.
        assertEquals(FileSizeFormatter.format(1200), ((TextView) activity.findViewById(R.id.tv_scan_result)).getText().toString());

        // After the clean animation's delay the page starts the common result page.
        idle(3000);
        assertEquals(JSCLSCommonCleanResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle(100);
        // The clean fragment is removed once the result page has been started.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_clean));
    }

    @Test
    public void categoryDetailDeletesTheSelectedAfterConfirming() throws Exception {
        JSCLSChatCleanActivity activity = open();
        // Rows: header, title, then images (4)
        View images = row(activity, 2);
        // Images are c1 300 + c2 400 = 700 bytes; the WeiXin mp4 falls under videos, as classify
        // shows below.
        assertEquals("700B", ((TextView) images.findViewById(R.id.tv_size)).getText().toString());
        images.performClick();
        idle(500);
        JSCLSChatCleanDetailItemFragment detail = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The last resumed detail fragment wins, which is the one the click just opened.
            if (fragment instanceof JSCLSChatCleanDetailItemFragment && fragment.isResumed()) {
                detail = (JSCLSChatCleanDetailItemFragment) fragment;
            }
        }
        // 1 matches the subtype that classify gives to image2 files.
        assertEquals(1, detail.subType);
        // Delete stays disabled until something is selected.
        assertFalse(detail.mDeleteTv.isEnabled());

        detail.getView().findViewById(R.id.lay_check_all).performClick();
        idle(100);
        // Check-all selects both images, so the button shows their 700B total.
        assertEquals(activity.getString(R.string.cleaner_delete_size, "700B"), detail.mDeleteTv.getText().toString());
        detail.mDeleteTv.performClick();
        idle(100);
        JSCLSAlertDialogFragment dialog = (JSCLSAlertDialogFragment) detail.getChildFragmentManager().getFragments().get(0);
        // Nothing is deleted before the confirm dialog's positive button is pressed.
        assertTrue(image1.exists() && image2.exists());
        dialog.mPositiveTv.performClick();
        // Commits the pending fragment transaction now, so the fragment check below sees the new
        // clean fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_clean) instanceof CommonCleanFragment);
        idle(100);
        assertNotNull(activity.viewModel.cleanFinished.getValue());
        assertFalse(image1.exists() || image2.exists());
        // Only the selected category goes: the video and the junk stay.
        assertTrue(video.exists() && junk.exists());

        idle(3000);
        assertEquals(JSCLSCommonCleanResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The detail fragment is removed along with the run.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_detail));
    }

    /** The QQ row opens the QQ page; its one-key clean deletes QQ's junk and keeps the pictures. */
    @Test
    public void qqPageCleansQqJunk() throws Exception {
        File log = write("tencent/MobileQQ/log/a.log", 100);
        File picture = write("tencent/MobileQQ/12345/chatpic/c.jpg", 300);
        JSCLSChatCleanActivity activity = page(R.id.lay_qq_clean);
        // 100 + 300 = 400; both QQ files count toward the scan total.
        assertEquals(FileSizeFormatter.format(400), ((TextView) activity.findViewById(R.id.tv_scan_result)).getText().toString());
        row(activity, 0).findViewById(R.id.tv_one_key_clean).performClick();
        idle(200);
        assertFalse(log.exists());
        // Pictures are not junk, so one-key clean keeps them.
        assertTrue(picture.exists());
    }

    @Test
    public void filesAreSortedIntoCategoriesByTheirFolder() {
        ChatCleanViewModel wechat = new ChatCleanViewModel();
        wechat.setCleanType(ChatCleanViewModel.TYPE_WECHAT);
        // Each result is a pair of category and subtype; an image under image2 gives 4 and 1.
        assertArrayEquals(new int[]{4, 1}, wechat.classify("/tencent/MicroMsg/0a1b/image2/x/c.jpg"));
        // Saved files go by their extension; others there are not counted
        assertArrayEquals(new int[]{5, 2}, wechat.classify("/tencent/MicroMsg/WeiXin/d.MP4"));
        assertArrayEquals(new int[]{4, 2}, wechat.classify("/tencent/MicroMsg/WeiXin/p.png"));
        assertNull(wechat.classify("/tencent/MicroMsg/WeiXin/n.txt"));
        // Folders not in WeChat's table, such as chatpic, give null.
        assertNull(wechat.classify("/tencent/MicroMsg/0a1b/chatpic/c.jpg"));
        // The file's own name is no folder
        assertNull(wechat.classify("/tencent/MicroMsg/cache"));
        ChatCleanViewModel qq = new ChatCleanViewModel();
        qq.setCleanType(ChatCleanViewModel.TYPE_QQ);
        // The QQ table is chosen by setCleanType; a ptt file gives 6 and 1.
        assertArrayEquals(new int[]{6, 1}, qq.classify("/tencent/MobileQQ/12345/ptt/v.amr"));
    }
}
