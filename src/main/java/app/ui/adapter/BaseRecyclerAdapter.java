/*
 * Generic one-layout adapter: onCreateViewHolder inflates layoutResId into a ViewHolder, and
 * onBindViewHolder hands the row's item to the subclass's convert and attaches the click handler.
 * A null datas list counts as empty; after changing datas, the caller must notify.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over one row layout: subclasses fill a row in convert, and a row click goes to the
 * item click listener with its position and item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public final Context context;
    public final int layoutResId;
    public List<T> datas;
    public OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = datas;
    }

    public abstract void convert(ViewHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = datas.get(position);
        convert(holder, item);
        // Set again on every bind; the listener is looked up at click time, so one set after
        // binding still works.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time rather than captured at bind, so a row
                // shifted by later inserts or removes reports its current item.
                int pos = holder.getAdapterPosition();
                onItemClickListener.onItemClick(pos, datas.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
