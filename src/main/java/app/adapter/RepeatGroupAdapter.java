/*
 * Lists duplicate files in groups. It reuses the parent's header binding, which shows the title
 * and the summed size, but draws list rows instead of grid cells. It shares SelmeVioViewModel with
 * its activity: a change to checkAllState redraws every row. A row click flips the file's flag,
 * redraws that row and publishes the new flag on selectionState.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.adapter.GroupedCleanAdapter;
import app.util.FileSizeFormatter;
import app.viewmodel.SelmeVioViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.entity.CleanGroupData;

import java.io.File;
import java.util.List;

/**
 * 重复文件: 每组一个组头(文件名、个数、大小), 其下是组里的文件; 点文件选中或取消
 */
public class RepeatGroupAdapter extends GroupedCleanAdapter {
    public final SelmeVioViewModel viewModel;

    public RepeatGroupAdapter(FragmentActivity activity, List<CleanGroupData> groups) {
        // The zero category and sub type leave the parent's grid cell binding unused, since
        // onBindChildViewHolder is overridden here.
        super(activity, 0, 0, groups);
        // The activity-scoped provider returns the same instance that other screens in this
        // activity get.
        viewModel = new ViewModelProvider(activity).get(SelmeVioViewModel.class);
        viewModel.checkAllState.observe(activity, checked -> notifyDataSetChanged());
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_clean_file_jscls;
    }

    @Override
    public String sizeText(CleanGroupData group, String size) {
        // The header shows a file count and the formatted size, filled into the
        // dc_repeat_group_size string.
        return mContext.getString(R.string.dc_repeat_group_size, group.files.size(), size);
    }

    @Override
    public void onBindChildViewHolder(final RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        final CleanFileInfo info = groups.get(groupPosition).files.get(childPosition);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(new File(info.filepath()).getParent());
        ((TextView) holder.itemView.findViewById(R.id.tv_size)).setText(FileSizeFormatter.format(info.length()));
        ((ImageView) holder.itemView.findViewById(R.id.iv_check)).setImageResource(
                info.selected ? R.drawable.ic_fast_items_select_jscls : R.drawable.ic_fast_items_unselect_jscls);
        holder.itemView.setOnClickListener(v -> {
            info.selected = !info.selected;
            // Uses the holder's position at click time, because the position given at bind time
            // can be stale by then.
            notifyItemChanged(holder.getAdapterPosition());
            viewModel.selectionState.setValue(info.selected);
        });
    }
}
