/*
 * Activity-scoped event holder. checkedState carries the last toggled selection, subTypeEvent
 * carries sub type changes, and getTabTitle maps a page position to its sort label.
 */
package app.base.lib.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.modules.core.context.AppContext;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.SubTypeLiveData;

/**
 * 清理详情各页之间的事件(activity 范围): 选中变了, 子类全选变了; 以及按时间/按大小两个排序标签
 */
public class EventViewModel extends ViewModel {
    /** 详情组页的排序方式: 时间从新到旧, 大小从大到小 */
    public static final int[] GROUP_TYPES = {2, 4};

    /**
     * Keeps only the latest value, so observers see the state after a toggle, never a running
     * count.
     */
    public final MutableLiveData<Boolean> checkedState = new MutableLiveData<>();
    public final MutableLiveData<SubTypeLiveData> subTypeEvent = new MutableLiveData<>();

    public String getTabTitle(int position) {
        // Any value other than 2 gets the size label; for example, position 1 reads 4 and shows
        // the size label.
        return AppContext.getContext().getString(GROUP_TYPES[position] == 2 ? R.string.chat_clean_sort_time : R.string.chat_clean_sort_size);
    }
}
