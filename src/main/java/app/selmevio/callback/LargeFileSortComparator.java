/*
 * Raw Comparator over CleanFileInfo objects that defers each comparison to the group fragment's
 * static compareFiles, passing the sortOrder fixed at construction. Elements of any other type
 * throw ClassCastException.
 */
package app.selmevio.callback;

import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.view.fragment.selmevio.JSCLSLargeFileDetailGroupFragment;

import java.util.Comparator;

public final class LargeFileSortComparator implements Comparator {
    public final int sortOrder;

    public LargeFileSortComparator(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public final int compare(Object fileA, Object fileB) {
        return JSCLSLargeFileDetailGroupFragment.compareFiles(sortOrder, (CleanFileInfo) fileA, (CleanFileInfo) fileB);
    }
}
