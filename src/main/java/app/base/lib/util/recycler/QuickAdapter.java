/*
 * Generic RecyclerView adapter over a single row layout; a subclass only implements convert.
 * onBindViewHolder calls convert for each row and then sets that row's click handler.
 */
package app.base.lib.util.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ViewHolder;

/**
 * Adapter over one row layout with a data list that setData replaces; a row click goes to the
 * item click listener with the adapter, the row and its position.
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public final int layoutResId;
    public List<T> data;
    public OnItemClickListener onItemClickListener;

    public QuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract void convert(ViewHolder holder, T item);

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // Refreshes the whole list, because the new list may differ from the old one in any way.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, data.get(position));
        // Set again on every bind, because holders are recycled across positions.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time and can be RecyclerView.NO_POSITION if the
                // row was removed before the click ran.
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(QuickAdapter adapter, View view, int position);
    }
}
