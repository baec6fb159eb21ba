/*
 * Holds a single CommonNavigator that fills the frame and forwards page selection to it.
 */
package com.box.wifihomelib.view.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.clean.widget.navigator.CommonNavigator;

/**
 * 放导航栏的容器, 把翻页交给导航栏。
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        // Replaces any earlier navigator view.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageSelected(int position) {
        // Before setNavigator is called, page changes are ignored.
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
