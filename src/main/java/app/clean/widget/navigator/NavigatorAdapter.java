/*
 * Gives CommonNavigator the number of titles, one title view for each index, and an indicator.
 */
package app.clean.widget.navigator;

import android.content.Context;

/**
 * 给 CommonNavigator 提供标题和指示器 (可为 null)。
 */
public abstract class NavigatorAdapter {
    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    public abstract PagerIndicator getIndicator(Context context);
}
