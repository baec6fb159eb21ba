/*
 * Title view for CommonNavigator that switches between two stored text colors as its page is
 * selected or deselected, with its text centred.
 */
package app.clean.widget.navigator;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 选中与未选中用两种颜色的标题。
 */
public class ColorTitleView extends AppCompatTextView implements PagerTitleView {
    /**
     * Until the setters run, both colors are 0, which Android reads as transparent.
     */
    private int normalColor;
    private int selectedColor;

    public ColorTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Applied at once, so the title shows this color before any onSelected or onDeselected
        // call.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        // Only stored here; it shows on the next onSelected call.
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
