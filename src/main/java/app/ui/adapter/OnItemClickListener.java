/*
 * Receives the clicked row's adapter position and the item at that position.
 */
package app.ui.adapter;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
