/*
 * Checks three shared utilities under Robolectric. Dialogs queue per FragmentManager.
 * FileSizeFormatter formats sizes and deletes folders recursively. RxBus delivers posts by key.
 */
package app.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.modules.core.util.bus.RxBus;
import app.ui.BaseDialogFragment;
import app.util.FileSizeFormatter;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /**
     * Smallest concrete dialog: a built-in layout resource. The subclass below exists only to be a
     * different class.
     */
    public static class FirstDialog extends BaseDialogFragment {
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    public static class SecondDialog extends FirstDialog {
    }

    @Test
    public void dialogsOfOneManagerShowOneAtATimeInArrivalOrder() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        FirstDialog first = new FirstDialog();
        SecondDialog second = new SecondDialog();
        // showDialog returns the instance that is actually shown; on an idle manager that is the
        // caller itself.
        assertSame(first, first.showDialog(fm));
        second.showDialog(fm);
        // Runs the queued main-looper work so the fragment transactions commit before isAdded is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isAdded());
        // The second dialog stays queued while the first is showing.
        assertFalse(second.isAdded());
        // Another instance of a class already shown gets the shown one back.
        assertSame(first, new FirstDialog().showDialog(fm));

        // Dismissing the shown dialog is what releases the next one in the queue.
        first.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isAdded());
    }

    @Test
    public void sizesAreFormattedInStepsOf1024AndFoldersDeletedWithWhatTheyHold() throws Exception {
        assertEquals("1023B", FileSizeFormatter.format(1023));
        // 1536 / 1024 = 1.5, printed with one decimal; 1023 stays under the first 1024 step and is
        // shown in bytes.
        assertEquals("1.5KB", FileSizeFormatter.format(1536));
        // 2 * 1024^3 = 2147483648 is above the int maximum, so the L keeps the product in long.
        assertEquals("2.0GB", FileSizeFormatter.format(2L * 1024 * 1024 * 1024));

        File dir = Files.createTempDirectory("junk").toFile();
        File inner = new File(dir, "a/b");
        assertTrue(inner.mkdirs());
        Files.write(new File(inner, "c.tmp").toPath(), new byte[10]);
        // The top folder can only go once a/b and the 10-byte file inside it are gone, so this
        // checks the recursion.
        assertTrue(FileSizeFormatter.deleteFile(dir.getPath()));
        assertFalse(dir.exists());
    }

    @Test
    public void rxBusDeliversByKeyUntilUnregistered() {
        List<Object> got = new ArrayList<>();
        Observable<Object> observable = RxBus.getInstance().observe("k1");
        // The asserts run without idling any looper, so the bus is expected to deliver on the
        // posting thread.
        observable.subscribe(got::add);
        RxBus.getInstance().post("k1", true);
        // Posted under another key, so it must not reach this observer.
        RxBus.getInstance().post("k2", "other key");
        RxBus.getInstance().unregister("k1", observable);
        // Posted after unregister, so got keeps only the single true.
        RxBus.getInstance().post("k1", false);
        assertEquals(1, got.size());
        assertEquals(true, got.get(0));
    }
}
