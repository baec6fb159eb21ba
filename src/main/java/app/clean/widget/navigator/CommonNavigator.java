/*
 * Horizontally scrolling tab strip. setAdapter rebuilds the titles from a NavigatorAdapter into a
 * linear container and selects page 0. onPageSelected then marks one title selected and the rest
 * deselected, passes the position to the indicator and scrolls to the chosen title. Without an
 * adapter, onPageSelected does nothing, so setAdapter must run first.
 */
package app.clean.widget.navigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可横向滚动的标题栏: 标题由 NavigatorAdapter 提供, 选中的标题滚到宽度的 scrollPivotX 处。
 */
public class CommonNavigator extends HorizontalScrollView {
    private final LinearLayout titleContainer;
    private NavigatorAdapter adapter;
    private PagerIndicator indicator;
    /**
     * The fraction of the strip's width where the selected title's centre should land; 0.5 centres
     * it.
     */
    private float scrollPivotX = 0.5f;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        titleContainer = new LinearLayout(context);
        addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        this.adapter = adapter;
        // Clears the old titles so that a second setAdapter call replaces the first set instead of
        // adding to it.
        titleContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // This cast requires every PagerTitleView to also be a View.
            View title = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        // Starts with the first title selected; with zero titles, both the loop and the scroll are
        // skipped.
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            PagerTitleView title = (PagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // Skips scrolling for a position past the last title, for example when the pager has more
        // pages than there are titles.
        if (position < count) {
            View selected = titleContainer.getChildAt(position);
            // Example: a title with left 300 and width 100, in a strip 400 wide with pivot 0.5,
            // gives 300 + 50 - 200 = 150.
            smoothScrollTo((int) (selected.getLeft() + selected.getWidth() / 2f - getWidth() * scrollPivotX), 0);
        }
    }
}
