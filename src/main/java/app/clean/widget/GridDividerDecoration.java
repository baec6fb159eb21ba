/*
 * Adds spacing between RecyclerView items and draws thin divider segments beneath them.
 * getItemOffsets reserves a gap of spacing pixels in a grid on the left of every column but the
 * first and above every row but the first. In a linear list it reserves the gap above every item
 * but the first. onDraw then walks the adapter positions that currently have a view and draws
 * short centered segments on those items' edges, for grid layouts only.
 */
package app.clean.widget;

import androidx.annotation.NonNull;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.modules.core.util.DimenUtils;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read only by the constructor, so changing it afterwards does not recolor linePaint.
     */
    public int lineColor = 0x80B9C6D4;
    public Paint linePaint;

    /**
     * The segment lengths are read on every onDraw, so they can be changed after construction.
     */
    public int verticalLineLength = DimenUtils.dpToPx(40.0F);
    public int horizontalLineLength = DimenUtils.dpToPx(100.0F);
    public int spacing;

    public GridDividerDecoration(int pixels) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        spacing = pixels;

        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For a view being removed this can be RecyclerView.NO_POSITION (-1); -1 % spanCount is
        // -1, and -1 is not above spanCount - 1, so such a view gets no offset.
        int index = parent.getChildAdapterPosition(view);

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Columns after the first get left spacing; with 3 columns, indexes 1, 2, 4 and 5 do.
            if (index % spanCount > 0) {
                outRect.left = spacing;
            }
            // Items after the first row get top spacing, so the first row sits flush with the top.
            if (index > spanCount - 1) {
                outRect.top = spacing;
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            if (index > 0) {
                outRect.top = spacing;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // total grid count
        int totalCount = parent.getAdapter().getItemCount();

        // ItemDecoration.onDraw runs before the children are drawn, so these segments sit beneath
        // the item views.
        for (int index = 0; index < totalCount; index++) {
            View view = parent.getLayoutManager().findViewByPosition(index);
            // Items that are not laid out on screen are skipped.
            if (view == null) {
                continue;
            }
            int top = view.getTop();
            int left = view.getLeft();
            int right = view.getRight();
            int bottom = view.getBottom();

            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

                // 画竖线
                if ((index + 1) % spanCount == 0) {
                    // This holds the segment's start y, not its center: with a 120px item and a
                    // 40px length it is top + 40, so the line runs from top + 40 to top + 80.
                    int centerY = top + (bottom - top - verticalLineLength) / 2;
                    c.drawLine(left, centerY, left, centerY + verticalLineLength, linePaint);
                }

                // 画横线
                if ((index + 1) > spanCount) {
                    // This holds the start x of a horizontally centered segment along the item's
                    // top edge: a 300px item with a 100px length draws from left + 100 to left +
                    // 200.
                    int centerX = left + (right - left - horizontalLineLength) / 2;
                    c.drawLine(centerX, top, centerX + horizontalLineLength, top, linePaint);
                }
            }
        }
    }
}
