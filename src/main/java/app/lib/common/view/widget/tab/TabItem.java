/*
 * One bottom-bar tab: its id and three icons are fixed, while title and selected change through
 * TabManager.
 */
package app.lib.common.view.widget.tab;

/**
 * 底部栏的一个tab: id、文字、未选中/选中的图标、深色背景下未选中的图标、是否选中。
 */
public class TabItem {
    public final int id;
    public String title;
    public final int normalIcon;
    public final int selectedIcon;
    public final int darkIcon;
    public boolean selected;

    public TabItem(int id, String title, int normalIcon, int selectedIcon, int darkIcon, boolean selected) {
        this.id = id;
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.darkIcon = darkIcon;
        this.selected = selected;
    }
}
