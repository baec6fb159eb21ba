/*
 * Gets the selected page index from CommonNavigator after the titles have updated.
 */
package app.clean.widget.navigator;

/**
 * 导航栏里标出当前页的指示器。
 */
public interface PagerIndicator {
    void onPageSelected(int position);
}
