/*
 * Passes FileSelectionListener callbacks to the detail item fragment unchanged, so the fragment
 * alone decides how the count, the size and the all-checked flag are shown.
 */
package app.base.lib.view.clean;

import app.common.file.FileSelectionListener;

import com.box.wifihomelib.view.fragment.JSCLSChatCleanDetailItemFragment;

/**
 * 选中个数、大小和是否全选交给详情页
 */
public class SelectionCallback implements FileSelectionListener {
    public final JSCLSChatCleanDetailItemFragment fragment;

    public SelectionCallback(JSCLSChatCleanDetailItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(int selectedCount, long selectedSize, boolean allChecked) {
        fragment.updateSelection(selectedCount, selectedSize, allChecked);
    }
}
