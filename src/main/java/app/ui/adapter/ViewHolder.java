/*
 * Caches each view found by id in a SparseArray, so findViewById runs once per id for the holder's
 * life; every setter returns this so calls can be chained.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds views by id once and sets their content.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A missing id caches null, which reads as not cached, so the lookup repeats on every
        // call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException where the
        // result is used.
        return (V) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHolder setTextRes(int id, int resId) {
        ((TextView) getView(id)).setText(resId);
        return this;
    }

    public ViewHolder setImageRes(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }
}
