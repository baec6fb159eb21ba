/*
 * Lists chat files by name and size. A row click calls the static toggle, which CleanGridAdapter
 * also uses, so the list and the grid share one selection path.
 */
package app.common.core.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.base.lib.viewmodel.EventViewModel;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ViewHolder;
import app.util.FileSizeFormatter;
import app.viewmodel.ChatCleanViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanFileInfo;

import java.io.File;
import java.util.List;

/**
 * 聊天文件列表(文件、语音、表情、缓存): 点一行选中或取消
 */
public class CleanListAdapter extends BaseRecyclerAdapter<CleanFileInfo> {

    public CleanListAdapter(FragmentActivity activity, int subType, List<CleanFileInfo> files) {
        super(activity, R.layout.item_clean_file_jscls, files);
        setOnItemClickListener((position, item) -> toggle(activity, item));
    }

    /** 选中或取消一个文件, 通知各详情页 */
    public static void toggle(FragmentActivity activity, CleanFileInfo item) {
        // The flag lives on the shared CleanFileInfo, so every screen holding that object sees the
        // change.
        item.selected = !item.selected;
        // Both ViewModels come from the activity scope, so every fragment in this activity that
        // observes fileData or checkedState is told; each gets only the new flag.
        new ViewModelProvider(activity).get(ChatCleanViewModel.class).fileData.setValue(item.selected);
        new ViewModelProvider(activity).get(EventViewModel.class).checkedState.setValue(item.selected);
    }

    @Override
    public void convert(ViewHolder holder, CleanFileInfo item) {
        holder.setText(R.id.tv_name, new File(item.filepath()).getName());
        holder.setText(R.id.tv_size, FileSizeFormatter.format(item.length()));
        holder.setImageRes(R.id.iv_check, item.selected ? R.drawable.ic_fast_items_select_jscls : R.drawable.ic_fast_items_unselect_jscls);
    }
}
