/*
 * Lists leftover files of uninstalled apps as rows with a name, a size and a check image.
 * Selection is stored on each AppRubbishInfo. A click flips it, redraws that row and pushes the
 * new value to the activity-scoped SelmeVioViewModel, whose checkAllState in turn triggers a full
 * redraw.
 */
package app.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ViewHolder;
import app.util.FileSizeFormatter;
import app.viewmodel.SelmeVioViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.AppRubbishInfo;

import java.util.List;

/**
 * 卸载残留列表: 点一行选中或取消, 全选变了整表刷新
 */
public class ResidueDetailAdapter extends BaseRecyclerAdapter<AppRubbishInfo> {
    public final SelmeVioViewModel viewModel;

    public ResidueDetailAdapter(FragmentActivity activity, List<AppRubbishInfo> residues) {
        super(activity, R.layout.item_clean_file_jscls, residues);
        viewModel = new ViewModelProvider(activity).get(SelmeVioViewModel.class);
        viewModel.checkAllState.observe(activity, checked -> notifyDataSetChanged());
        setOnItemClickListener((position, item) -> {
            item.selected = !item.selected;
            refreshItem(position);
            // Observers get only the clicked item's new flag, not a count, so they must recount
            // selection themselves.
            viewModel.selectionState.setValue(item.selected);
        });
    }

    @Override
    public void convert(ViewHolder holder, AppRubbishInfo item) {
        holder.setText(R.id.tv_name, item.appname());
        holder.setText(R.id.tv_size, FileSizeFormatter.format(item.getSize()));
        holder.setImageRes(R.id.iv_check, item.selected ? R.drawable.ic_fast_items_select_jscls : R.drawable.ic_fast_items_unselect_jscls);
    }
}
