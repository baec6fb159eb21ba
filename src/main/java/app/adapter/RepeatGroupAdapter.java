package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileSizeFormatter;
import app.viewmodel.SelmeVioViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.entity.CleanGroupData;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

import java.io.File;
import java.util.List;

/**
 * 重复文件: 每组一个组头(文件名、个数、大小), 其下是组里的文件; 点文件选中或取消
 */
public class RepeatGroupAdapter extends GroupedRecyclerViewAdapter {
    public final List<CleanGroupData> groups;
    public final SelmeVioViewModel viewModel;

    public RepeatGroupAdapter(FragmentActivity activity, List<CleanGroupData> groups) {
        super(activity);
        this.groups = groups;
        viewModel = new ViewModelProvider(activity).get(SelmeVioViewModel.class);
        viewModel.checkAllState.observe(activity, checked -> notifyDataSetChanged());
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).files.size();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_repeat_group_jscls;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_clean_file_jscls;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        CleanGroupData group = groups.get(groupPosition);
        long size = 0;
        for (CleanFileInfo info : group.files) {
            size += info.length();
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(group.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_size)).setText(
                mContext.getString(R.string.dc_repeat_group_size, group.files.size(), FileSizeFormatter.format(size)));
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
            notifyItemChanged(holder.getAdapterPosition());
            viewModel.selectionState.setValue(info.selected);
        });
    }
}
