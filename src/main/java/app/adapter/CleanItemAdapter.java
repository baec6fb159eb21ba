package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileSizeFormatter;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.AppRubbishInfo;
import com.box.wifihomelib.entity.RubbishGroupData;

import java.util.List;

/**
 * 垃圾列表: 每个类别一行标题, 其下每个应用一行; 点击切换选中, 类别行切换整组
 */
public class CleanItemAdapter extends RecyclerView.Adapter<CleanItemAdapter.ItemHolder> {
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_APP = 2;

    public final Context context;
    public final List<RubbishGroupData> groups;

    public CleanItemAdapter(Context context, List<RubbishGroupData> groups) {
        this.context = context;
        this.groups = groups;
    }

    /** 位置上的类别(RubbishGroupData)或应用(AppRubbishInfo) */
    public Object getItem(int position) {
        for (RubbishGroupData group : groups) {
            if (position == 0) {
                return group;
            }
            position--;
            if (position < group.getAppRubbishInfos().size()) {
                return group.getAppRubbishInfos().get(position);
            }
            position -= group.getAppRubbishInfos().size();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RubbishGroupData group : groups) {
            count += 1 + group.getAppRubbishInfos().size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof RubbishGroupData ? TYPE_GROUP : TYPE_APP;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_GROUP ? R.layout.item_rubbish_group_jscls : R.layout.item_rubbish_app_jscls;
        return new ItemHolder(LayoutInflater.from(context).inflate(layout, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final Object item = getItem(position);
        if (item instanceof RubbishGroupData) {
            RubbishGroupData group = (RubbishGroupData) item;
            holder.tvName.setText(group.getTitle());
            holder.tvSize.setText(FileSizeFormatter.format(group.getSize()));
            holder.checkBox.setChecked(group.isSelected());
        } else {
            AppRubbishInfo app = (AppRubbishInfo) item;
            holder.tvName.setText(app.appname());
            holder.tvSize.setText(FileSizeFormatter.format(app.getSize()));
            holder.checkBox.setChecked(app.selected);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof RubbishGroupData) {
                    RubbishGroupData group = (RubbishGroupData) item;
                    group.setSelected(!group.isSelected());
                } else {
                    AppRubbishInfo app = (AppRubbishInfo) item;
                    app.selected = !app.selected;
                }
                notifyDataSetChanged();
            }
        });
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView tvName;
        public final TextView tvSize;
        public final CheckBox checkBox;

        public ItemHolder(View itemView, int viewType) {
            super(itemView);
            boolean group = viewType == TYPE_GROUP;
            tvName = itemView.findViewById(group ? R.id.tv_group_title : R.id.tv_app_name);
            tvSize = itemView.findViewById(group ? R.id.tv_group_size : R.id.tv_app_size);
            checkBox = itemView.findViewById(group ? R.id.cb_group : R.id.cb_app);
            // 选中随行点击切换
            checkBox.setClickable(false);
        }
    }
}
