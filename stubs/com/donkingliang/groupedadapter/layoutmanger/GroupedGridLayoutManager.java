/* Replacement for GroupedGridLayoutManager of the GroupedRecyclerViewAdapter library (com.donkingliang, not served): a grid whose group headers take a whole row. */
package com.donkingliang.groupedadapter.layoutmanger;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

public class GroupedGridLayoutManager extends GridLayoutManager {

    public GroupedGridLayoutManager(Context context, final int spanCount, final GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            // Children always take one span here; the library lets a subclass widen them through
            // getChildSpanSize.
            @Override
            public int getSpanSize(int position) {
                return adapter.judgeType(position) == GroupedRecyclerViewAdapter.TYPE_HEADER ? spanCount : 1;
            }
        });
    }
}
