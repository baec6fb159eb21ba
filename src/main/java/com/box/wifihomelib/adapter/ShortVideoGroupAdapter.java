/*
 * Lays out VideoGroupInfo groups as headers with their VideoInfo children below, using
 * GroupedRecyclerViewAdapter's group and child positions. Headers and children both bind through
 * findViewById and share setCheck for the check icon. Every click flips selection on the model
 * objects. onSelectionChanged then redraws the whole list and runs selectionListener so the caller
 * can recount sizes.
 */
package com.box.wifihomelib.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.FileSizeFormatter;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.VideoGroupInfo;
import com.box.wifihomelib.entity.VideoInfo;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

import java.util.List;

/**
 * 短视频按应用分组: 组头为应用名和大小, 其下各视频; 点组头全选或全不选, 点视频选中或取消
 */
public class ShortVideoGroupAdapter extends GroupedRecyclerViewAdapter {
    public final List<VideoGroupInfo> groups;
    /**
     * Runs after every header or child click. It must not be null, because onSelectionChanged
     * calls it without a check.
     */
    public final Runnable selectionListener;

    public ShortVideoGroupAdapter(Context context, List<VideoGroupInfo> groups, Runnable selectionListener) {
        super(context);
        this.groups = groups;
        this.selectionListener = selectionListener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getVideos().size();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_short_video_group_jscls;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_clean_file_jscls;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        VideoGroupInfo group = groups.get(groupPosition);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(group.appName);
        ((TextView) holder.itemView.findViewById(R.id.tv_size)).setText(FileSizeFormatter.format(group.getSize()));
        setCheck(holder, group.isSelected());
        // The listener is set on every bind because holders are recycled and must act on the group
        // currently shown.
        holder.itemView.setOnClickListener(v -> {
            // isSelected is true only when every video is selected. A partly selected group (2 of
            // 3) therefore shows unchecked, and a click selects all three. An empty group stays
            // unchecked, since setSelected has nothing to set.
            group.setSelected(!group.isSelected());
            onSelectionChanged();
        });
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        VideoInfo video = groups.get(groupPosition).getVideos().get(childPosition);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(video.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_size)).setText(FileSizeFormatter.format(video.size));
        setCheck(holder, video.selected);
        holder.itemView.setOnClickListener(v -> {
            video.selected = !video.selected;
            onSelectionChanged();
        });
    }

    private void setCheck(RecyclerView.ViewHolder holder, boolean checked) {
        ((ImageView) holder.itemView.findViewById(R.id.iv_check)).setImageResource(
                checked ? R.drawable.ic_fast_items_select_jscls : R.drawable.ic_fast_items_unselect_jscls);
    }

    private void onSelectionChanged() {
        // A whole-list refresh is needed because a header click changes its children's icons, and
        // a child click can change its header's icon.
        notifyDataSetChanged();
        selectionListener.run();
    }
}
