/*
 * Holds the large-file page's shared selection signals and its tab labels. A tab position indexes
 * TAB_TITLES in parallel with TAB_TYPES, so the two arrays must keep the same length and order.
 */
package com.box.wifihomelib.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 大文件页的选择状态和各排序 tab
 */
public class LargeFileViewModel extends ViewModel {
    /** 各 tab 的排序方式, 见 JSCLSLargeFileDetailGroupFragment.compareFiles */
    public static final int[] TAB_TYPES = {3, 4, 2, 1};
    public static final String[] TAB_TITLES = {"由大到小", "由小到大", "最新", "最早"};

    /** 全选状态变了, 列表刷新选中标记 */
    public final MutableLiveData<Boolean> checkAllData = new MutableLiveData<>();
    /** 选择变了, 页面重新统计选中个数和大小 */
    public final MutableLiveData<Boolean> selectAllData = new MutableLiveData<>();

    /**
     * The position must lie between 0 and TAB_TITLES.length - 1; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getTabTitle(int position) {
        return TAB_TITLES[position];
    }
}
