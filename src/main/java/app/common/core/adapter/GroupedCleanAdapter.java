/*
 * Grouped grid over CleanGroupData. Each header shows the group title and the summed size of its
 * files, and each child is a grid cell bound by CleanGridAdapter.bindFile. sizeText is the hook a
 * subclass overrides to wrap the formatted size, as RepeatGroupAdapter does to add a file count.
 */
package app.common.core.adapter;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileSizeFormatter;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.entity.CleanGroupData;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

import java.util.List;

/**
 * 聊天图片/视频按日期分组的宫格: 组头为日期和大小, 其下各格同 CleanGridAdapter
 */
public class GroupedCleanAdapter extends GroupedRecyclerViewAdapter {
    public final FragmentActivity activity;
    public final int categoryType;
    /**
     * Held by reference; the counts and the header sizes are read from it on every bind.
     */
    public final List<CleanGroupData> groups;

    public GroupedCleanAdapter(FragmentActivity activity, int categoryType, int subType, List<CleanGroupData> groups) {
        super(activity);
        this.activity = activity;
        this.categoryType = categoryType;
        this.groups = groups;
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
        return R.layout.item_chat_clean_grid_jscls;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        CleanGroupData group = groups.get(groupPosition);
        // Summed on every header bind, so the size shown follows the current file list; a long
        // holds totals above 2 GB.
        long size = 0;
        for (CleanFileInfo info : group.files) {
            size += info.length();
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(group.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_size)).setText(sizeText(group, FileSizeFormatter.format(size)));
    }

    /** 组头的大小文字 */
    public String sizeText(CleanGroupData group, String size) {
        // By default the formatted size is returned unchanged.
        return size;
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // Delegating to the static bindFile gives grouped cells the same thumbnail, size and
        // toggle behaviour as the flat grid.
        CleanGridAdapter.bindFile(activity, holder.itemView, categoryType, groups.get(groupPosition).files.get(childPosition));
    }
}
