/* Replacement for GroupedRecyclerViewAdapter of the GroupedRecyclerViewAdapter library (com.donkingliang, not served): a list of groups, each a header row followed by its child rows. */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHILD = 2;

    public final Context mContext;

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    /**
     * Every group counts one header row and never a footer in this stub, while the library asks
     * hasHeader and hasFooter per group and adds footer rows.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += 1 + getChildrenCount(i);
        }
        return count;
    }

    /** 位置所在的组 */
    public int getGroupPositionForPosition(int position) {
        for (int i = 0; i < getGroupCount(); i++) {
            int size = 1 + getChildrenCount(i);
            if (position < size) {
                return i;
            }
            position -= size;
        }
        return -1;
    }

    /** 位置在组内的子项序号, 组头为 -1 */
    public int getChildPositionForPosition(int groupPosition, int position) {
        for (int i = 0; i < groupPosition; i++) {
            position -= 1 + getChildrenCount(i);
        }
        return position - 1;
    }

    public int judgeType(int position) {
        int group = getGroupPositionForPosition(position);
        return getChildPositionForPosition(group, position) < 0 ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public int getItemViewType(int position) {
        return judgeType(position);
    }

    /**
     * Gives a bare ViewHolder and binds that, where the library creates and binds its own
     * BaseViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType) : getChildLayout(viewType);
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int group = getGroupPositionForPosition(position);
        int child = getChildPositionForPosition(group, position);
        if (child < 0) {
            onBindHeaderViewHolder(holder, group);
        } else {
            onBindChildViewHolder(holder, group, child);
        }
    }
}
