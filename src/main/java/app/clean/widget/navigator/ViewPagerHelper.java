/*
 * Links a ViewPager to a MagicIndicator by adding a page change listener that passes on each newly
 * selected position; every call adds a new listener and none is ever removed.
 */
package app.clean.widget.navigator;

import androidx.viewpager.widget.ViewPager;

import com.box.wifihomelib.view.widget.indicator.MagicIndicator;

/**
 * 翻页时让指示器跟着选中。
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
