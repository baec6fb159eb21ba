/*
 * Shows rubbish as a grouped list: the shared groups list gives the group and child counts, each
 * category is a header row and each app is a child row. Both kinds of row go through bind. It
 * fills the name, the formatted size and a check box, and installs a row click that flips the
 * item's own selected flag and then redraws the whole list. Selection lives in the data objects
 * themselves, so whoever holds groups sees each change.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.FileSizeFormatter;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.AppRubbishInfo;
import com.box.wifihomelib.entity.RubbishGroupData;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

import java.util.List;

/**
 * 垃圾列表: 每个类别一行标题, 其下每个应用一行; 点击切换选中, 类别行切换整组
 */
public class CleanItemAdapter extends GroupedRecyclerViewAdapter {
    /** 类别行的 view type */
    public static final int TYPE_GROUP = TYPE_HEADER;

    /**
     * Held by reference and read on every bind, so a caller that changes the list must notify the
     * adapter.
     */
    public final List<RubbishGroupData> groups;

    public CleanItemAdapter(Context context, List<RubbishGroupData> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getAppRubbishInfos().size();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_rubbish_group_jscls;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_rubbish_app_jscls;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        final RubbishGroupData group = groups.get(groupPosition);
        // The header click flips only the group's own selected flag.
        bind(holder.itemView, R.id.tv_group_title, R.id.tv_group_size, R.id.cb_group, group.getTitle(), group.getSize(),
                group.isSelected(), v -> group.setSelected(!group.isSelected()));
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        final AppRubbishInfo app = groups.get(groupPosition).getAppRubbishInfos().get(childPosition);
        bind(holder.itemView, R.id.tv_app_name, R.id.tv_app_size, R.id.cb_app, app.appname(), app.getSize(),
                app.selected, v -> app.selected = !app.selected);
    }

    /** 名称、大小和选中框; 选中随行点击切换 */
    private void bind(View itemView, int nameId, int sizeId, int checkId, String name, long size, boolean selected,
                      final View.OnClickListener toggle) {
        ((TextView) itemView.findViewById(nameId)).setText(name);
        ((TextView) itemView.findViewById(sizeId)).setText(FileSizeFormatter.format(size));
        CheckBox checkBox = itemView.findViewById(checkId);
        checkBox.setChecked(selected);
        // With the box not clickable, the row click is the only way to change selection, so the
        // box always mirrors the data.
        checkBox.setClickable(false);
        itemView.setOnClickListener(v -> {
            toggle.onClick(v);
            // A full refresh rather than one item, so a header and the rows under it redraw
            // together after any toggle.
            notifyDataSetChanged();
        });
    }
}
