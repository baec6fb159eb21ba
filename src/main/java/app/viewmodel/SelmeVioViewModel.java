package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 深度清理详情页的选择状态: 全选开关和选择变化
 */
public class SelmeVioViewModel extends ViewModel {
    /** 全选状态变了, 列表刷新选中标记 */
    public final MutableLiveData<Boolean> checkAllState = new MutableLiveData<>();
    /** 选择变了, 页面重新统计选中个数和大小 */
    public final MutableLiveData<Boolean> selectionState = new MutableLiveData<>();
}
