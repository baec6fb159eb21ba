/*
 * Item decoration that leaves an 8dp gap above each group header row of a CleanItemAdapter list.
 * Other rows get no offset, and the drawing hook adds nothing beyond the default.
 */
package app.clean.widget;

import androidx.annotation.NonNull;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CleanItemAdapter;
import app.modules.core.util.DimenUtils;

import com.box.wifihomelib.entity.RubbishGroupData;

import java.util.List;

/**
 * 间距
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 间隔
     *
     * @param items 所有的条目
     */
    public ItemSpacingDecoration(List<RubbishGroupData> items) {
        DimenUtils.dpToPx(12.0F);
        DimenUtils.dpToPx(24.0F);
        whitePaint.setColor(Color.WHITE);
        lightPaint.setColor(0xE6FFFFFF);
        dividerPaint.setColor(0xFFB9C6D4);
    }

    /**
     * The adapter is cast unconditionally, so this decoration may only be attached to a
     * RecyclerView whose adapter is a CleanItemAdapter; any other adapter throws
     * ClassCastException.
     */
    private boolean isGroupHeader(RecyclerView parent, int position) {
        return ((CleanItemAdapter) parent.getAdapter()).getItemViewType(position) == CleanItemAdapter.TYPE_GROUP;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);

        if (isGroupHeader(parent, index)) {
            // The gap is converted from dp on every call, so it follows the screen density.
            outRect.top = DimenUtils.dpToPx(8.0F);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }
}
