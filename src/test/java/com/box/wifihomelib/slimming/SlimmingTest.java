/*
 * Fills external storage with a fixed set of files and checks how the slimming tab and its
 * deep-clean pages size, list and delete them. setUp first clears CleanViewModel's static LiveData
 * caches so every test scans from scratch. The fixture holds two identical 500-byte files, a third
 * 500-byte file with other content, an 11 MB video, an installer, a picture, a song and one file
 * under another package's data folder. Helpers open the slimming page, click an entry to get the
 * intent for the detail page, read its visible rows, and run delete, confirm and wait, returning
 * the cleaned_size handed to the result page.
 */
package com.box.wifihomelib.slimming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.TestFiles;
import com.box.wifihomelib.view.activity.JSCLSAppsDeleteActivity;
import com.box.wifihomelib.view.activity.JSCLSCommonCleanResultActivity;
import com.box.wifihomelib.view.activity.JSCLSNewSelmeVioActivity;
import com.box.wifihomelib.view.activity.JSCLSSelmeVioActivity;
import com.box.wifihomelib.view.dialog.JSCLSAlertDialogFragment;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.view.fragment.selmevio.JSCLSLargeFileDetailGroupFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;

import app.util.FileSizeFormatter;
import app.viewmodel.CleanViewModel;

/**
 * Files made on the device's storage show up in the slimming tab and in each deep-clean page with
 * their sizes; deleting the selected ones removes exactly those and hands the freed size on.
 */
@RunWith(RobolectricTestRunner.class)
public class SlimmingTest {
    @Rule
    public final TestRule sync = TestFiles.sync();
    /**
     * 11 × 1024 × 1024 = 11534336 bytes, which the pages show as 11.0MB.
     */
    private static final long BIG = 11L * 1024 * 1024;
    private File dup1, dup2, odd, big, apk, picture, music, residue;

    @Before
    public void setUp() throws Exception {
        // Each listed type's cached list is reset along with the duplicate groups and residues,
        // since these statics outlive a single test.
        for (int type : new int[]{1, 3, 6, 7, 8, 9}) {
            CleanViewModel.getFileData(type).setValue(null);
        }
        CleanViewModel.repeatGroups.setValue(null);
        CleanViewModel.residues.setValue(null);
        // The duplicates differ in folder and name and match only in content. odd has the same
        // size but other bytes, so it is not grouped with them.
        dup1 = write("Download/a/report.pdf", 'x', 500);
        dup2 = write("Documents/report copy.pdf", 'x', 500);
        odd = write("Documents/other.txt", 'y', 500);
        big = new File(Environment.getExternalStorageDirectory(), "Movies/big.mp4");
        big.getParentFile().mkdirs();
        // setLength extends the file to BIG without building an 11 MB byte array in memory.
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(BIG);
        }
        apk = write("Download/game.apk", 'a', 3000);
        picture = write("DCIM/p.jpg", 'p', 700);
        music = write("Music/song.mp3", 'm', 800);
        residue = write("Android/data/com.gone.app/files/x.bin", 'r', 2000);
    }

    /**
     * Writes size bytes, each set to fill, at the given path.
     */
    private static File write(String path, char fill, int size) throws Exception {
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) fill);
        return TestFiles.write(path, bytes);
    }

    /** The slimming page, its scan done. */
    private static JSCLSSelmeVioActivity slimming() {
        JSCLSSelmeVioActivity activity = Robolectric.buildActivity(JSCLSSelmeVioActivity.class).setup().get();
        // Idling after setup lets the scan's queued results reach the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The page that a click on the entry of the slimming page opens. */
    private static FragmentActivity open(int entry, int funcPosition) {
        JSCLSSelmeVioActivity slimming = slimming();
        View view = slimming.findViewById(entry);
        (view instanceof RecyclerView ? ((RecyclerView) view).getChildAt(funcPosition) : view).performClick();
        Intent intent = shadowOf(slimming).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(JSCLSNewSelmeVioActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Rows of the first list shown: name or folder, then size. */
    private static String rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rcv_detail);
        StringBuilder rows = new StringBuilder();
        // Only laid-out children are read, so rows outside the visible area would not appear.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.tv_name)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_size)).getText()).append(';');
        }
        return rows.toString();
    }

    /** Delete, confirm in the dialog, let the clean page run; returns the size it hands to the result page. */
    private static long deleteSelected(FragmentActivity activity, File gone) {
        activity.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.fl_deep_clean_detail);
        // The confirmation is taken as the first child fragment of the detail fragment, so it must
        // be the only one there.
        JSCLSAlertDialogFragment dialog = (JSCLSAlertDialogFragment) detail.getChildFragmentManager().getFragments().get(0);
        dialog.mPositiveTv.performClick();
        // Four seconds of clock time let the delayed clean finish and the result page start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(gone.exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JSCLSCommonCleanResultActivity.class.getName(), next.getComponent().getClassName());
        // Returns -1 if the result intent carries no cleaned_size.
        return next.getLongExtra("cleaned_size", -1);
    }

    @Test
    public void slimmingTabShowsSizesByKindAndOpensUninstall() {
        JSCLSSelmeVioActivity activity = slimming();
        assertEquals("11.0MB", text(activity, R.id.tv_large_size));
        // The duplicate total counts both copies, 500 + 500 = 1000. The residue total is the
        // single 2000-byte file.
        assertEquals(FileSizeFormatter.format(1000), text(activity, R.id.tv_repeat_size));
        assertEquals(FileSizeFormatter.format(2000), text(activity, R.id.tv_residue_size));
        RecyclerView funcs = activity.findViewById(R.id.recycler_view2);
        StringBuilder sizes = new StringBuilder();
        for (int i = 0; i < funcs.getChildCount(); i++) {
            sizes.append(((TextView) funcs.getChildAt(i).findViewById(R.id.tv_size)).getText()).append(' ');
        }
        // pictures, videos, music, documents (the three 500B files), installers
        assertEquals("700B 11.0MB 800B " + FileSizeFormatter.format(1500) + " " + FileSizeFormatter.format(3000) + " ", sizes.toString());

        activity.findViewById(R.id.lay_apps_delete).performClick();
        assertEquals(JSCLSAppsDeleteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void largeFilePageDeletesTheCheckedFileAndReportsItsSize() {
        FragmentActivity activity = open(R.id.lay_large_file, 0);
        assertEquals("big.mp4 11.0MB;", rows(activity));
        // Large files start unchecked, so delete is disabled until check-all selects the one file.
        assertFalse(activity.findViewById(R.id.tv_delete).isEnabled());
        activity.findViewById(R.id.lay_check_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除 11.0MB", text(activity, R.id.tv_delete));

        // The freed size is exactly BIG, and every other kind of file is left in place.
        assertEquals(BIG, deleteSelected(activity, big));
        assertTrue(picture.exists() && apk.exists() && dup1.exists());
        // The shared static list is emptied once the file is gone.
        assertTrue(CleanViewModel.largeFileListData.getValue().isEmpty());
    }

    @Test
    public void repeatFilesKeepTheFirstOfEachGroupAndDeleteTheRest() {
        // Three rows mean one header and two files; odd is not listed as a duplicate.
        FragmentActivity activity = open(R.id.lay_repeat_file, 0);
        String rows = rows(activity);
        // One group (the other 500B file differs in content), header then its two files.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rcv_detail)).getChildCount());
        assertTrue(rows, rows.contains("2 个相同文件, 共 " + FileSizeFormatter.format(1000)));
        // One file of the group starts selected, leaving the other to be kept.
        assertEquals("已选 1 个文件", text(activity, R.id.tv_selected_count));
        // The group's file order is not fixed by the test. The file listed second is the one
        // expected to be deleted, and the other must survive.
        File second = CleanViewModel.repeatGroups.getValue().get(0).files.get(1).filepath.equals(dup1.getPath()) ? dup1 : dup2;
        File first = second == dup1 ? dup2 : dup1;

        assertEquals(500, deleteSelected(activity, second));
        assertTrue(first.exists() && odd.exists());
        assertTrue(CleanViewModel.repeatGroups.getValue().isEmpty());
    }

    @Test
    public void residueOfARemovedAppIsDeletedOnceChecked() {
        FragmentActivity activity = open(R.id.lay_residue, 0);
        // A residue is listed by its package folder name with its total size, and it starts
        // unselected.
        assertEquals("com.gone.app " + FileSizeFormatter.format(2000) + ";", rows(activity));
        assertEquals("已选 0 项残留", text(activity, R.id.tv_selected_count));
        ((RecyclerView) activity.findViewById(R.id.rcv_detail)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选 1 项残留", text(activity, R.id.tv_selected_count));

        // Two levels above x.bin is the package folder, so the whole folder must be removed, not
        // just the file.
        assertEquals(2000, deleteSelected(activity, residue.getParentFile().getParentFile()));
        assertTrue(picture.exists());
    }

    @Test
    public void installerAndMediaPagesListTheirKindAndDeleteTheChecked() {
        // Positions follow the slimming tab's order: 2 is music and 4 is installers. Each open
        // builds a fresh slimming page.
        assertEquals("song.mp3 800B;", rows(open(R.id.recycler_view2, 2)));
        FragmentActivity activity = open(R.id.recycler_view2, 4);
        assertEquals("game.apk " + FileSizeFormatter.format(3000) + ";", rows(activity));
        ((RecyclerView) activity.findViewById(R.id.rcv_detail)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3000, deleteSelected(activity, apk));
        assertTrue(music.exists() && picture.exists());
        // The static installer list is emptied after the deletion.
        assertTrue(CleanViewModel.apkFiles.getValue().isEmpty());
    }

    @Test
    public void largeFileTabsSortBySizeAndDateWithoutLosingTheSign() {
        // The expected orders show the arguments are name, size, time. The size difference is 2^32
        // and the time difference is 2^33 - 5, so cutting either to int would give 0 or a flipped
        // sign instead of the expected ±1.
        CleanFileInfo small = new CleanFileInfo("a", 10, 1L << 33);
        CleanFileInfo huge = new CleanFileInfo("b", 10 + (1L << 32), 5);
        assertEquals(1, JSCLSLargeFileDetailGroupFragment.compareFiles(3, small, huge)); // largest first
        assertEquals(-1, JSCLSLargeFileDetailGroupFragment.compareFiles(4, small, huge)); // smallest first
        assertEquals(-1, JSCLSLargeFileDetailGroupFragment.compareFiles(2, small, huge)); // newest first
        assertEquals(1, JSCLSLargeFileDetailGroupFragment.compareFiles(1, small, huge)); // oldest first
        // A null second file compares as 0.
        assertEquals(0, JSCLSLargeFileDetailGroupFragment.compareFiles(3, small, null));
    }
}
