/*
 * Passes the selected tab id straight to TabManager.select.
 */
package app.modules.core.ui.scan.tab;

import app.lib.common.view.widget.tab.TabManager;

/**
 * 在底部tab栏上标出选中的tab。
 */
public class ScanTabHelper {
    public static void selectTab(int tabId) {
        TabManager.select(tabId);
    }
}
