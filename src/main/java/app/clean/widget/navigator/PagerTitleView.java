/*
 * Called with the title's own index and the total title count whenever the navigator's selection
 * changes.
 */
package app.clean.widget.navigator;

/**
 * 导航栏里的一个标题, 随页面选中、取消选中变化。
 */
public interface PagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
