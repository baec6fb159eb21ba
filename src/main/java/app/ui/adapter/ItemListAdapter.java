/*
 * Leaves creating and binding holders to subclasses, which switch on the view type; each Item
 * pairs that type with an untyped payload the subclass must cast.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over typed items: an item's type is its view type and its data what the row shows.
 */
public abstract class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Item> items = new ArrayList<>();

    public static Item createItem(int type) {
        return new Item(type, null);
    }

    public static Item createItem(int type, Object data) {
        return new Item(type, data);
    }

    public void setItems(List<Item> items) {
        // The list is kept by reference, not copied, and every row is rebound; later edits to it
        // appear only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Item {
        private final int type;
        private final Object data;

        public Item(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public Object getData() {
            return data;
        }
    }
}
