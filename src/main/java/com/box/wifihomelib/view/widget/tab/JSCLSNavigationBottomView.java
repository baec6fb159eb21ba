/*
 * Bottom navigation bar built on LinearLayout that passes all tab state to the static TabManager
 * helper. The constructors create an empty bar. Tabs appear only after reset(), which clears
 * TabManager, removes the child views and adds the two fixed tabs. Selecting a tab, setting the
 * listener, updating content and setting the background mode are all forwarded to TabManager, so
 * reset() must run before selectTab or getSelectId can refer to tab ids 0 and 1.
 */
package com.box.wifihomelib.view.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.lib.common.view.widget.tab.TabItem;
import app.lib.common.view.widget.tab.TabManager;

import com.box.wifihomelib.R;

public class JSCLSNavigationBottomView extends LinearLayout {

    public JSCLSNavigationBottomView(Context context) {
        super(context);
        init();
    }

    // Tabs are not added here; they are built by reset().
    private void init() {
    }

    /**
     * Adds tab id 0, then tab id 1. Each TabItem repeats its first drawable as its third and
     * passes false as its last argument.
     */
    private void initTabs() {
        TabManager.addTab(this, new TabItem(0, "清理", R.drawable.ic_tab_clean_unselect_jscls, R.drawable.ic_tab_clean_jscls,
                R.drawable.ic_tab_clean_unselect_jscls, false));
        TabManager.addTab(this, new TabItem(1, "手机瘦身", R.drawable.ic_tab_phone_unselect_jscls,
                R.drawable.ic_tab_phone_jscls,
                R.drawable.ic_tab_phone_unselect_jscls, false));
    }

    public JSCLSNavigationBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JSCLSNavigationBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public JSCLSNavigationBottomView setOnTabSelectedListener(OnTabSelectedListener listener) {
        TabManager.setListener(listener);
        return this;
    }

    public void selectTab(int tabId) {
        TabManager.select(tabId);
    }

    /**
     * TabManager.update takes the content first and the id second, the reverse of this method's
     * parameter order.
     */
    public void updateTab(int tabId, int content) {
        TabManager.update(content, tabId);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int tabId);
    }

    public int getSelectId() {
        return TabManager.getSelectedId();
    }

    public void setBgMode(String mode) {
        TabManager.setBgMode(mode);
    }

    /**
     * Clears TabManager and the existing child views before initTabs() adds tabs 0 and 1 again, so
     * each call rebuilds the bar from empty.
     */
    public void reset() {
        TabManager.reset();
        removeAllViews();
        initTabs();
    }
}
