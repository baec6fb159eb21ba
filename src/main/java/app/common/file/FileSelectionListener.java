/*
 * SelectionCallback implements this to pass the values on to the detail item fragment.
 */
package app.common.file;

/**
 * 文件选择变化: 选中个数、选中大小、是否全选
 */
public interface FileSelectionListener {
    void onSelectionChanged(int selectedCount, long selectedSize, boolean allChecked);
}
