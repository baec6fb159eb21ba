/*
 * Binds the pager, tab layout and header of JSCLSChatCleanDetailFragment into its fields. It
 * attaches no click listeners, so unbind only nulls those fields and throws if called a second
 * time.
 */
package com.box.wifihomelib.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.google.android.material.tabs.TabLayout;

public class JSCLSChatCleanDetailFragment_ViewBinding implements Unbinder {
    public JSCLSChatCleanDetailFragment target;

    @UiThread
    public JSCLSChatCleanDetailFragment_ViewBinding(
            JSCLSChatCleanDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has the wrong type, so the fragment's
        // fields are set only when all three exist.
        target.mContentVp2 = Utils.findRequiredViewAsType(
                  source, R.id.vp2_content, "field 'mContentVp2'", ViewPager2.class);
        target.mHeadTab = Utils.findRequiredViewAsType(
                  source, R.id.tab_head, "field 'mHeadTab'", TabLayout.class);
        target.mHeaderView = Utils.findRequiredViewAsType(
                  source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSChatCleanDetailFragment target = this.target;
        if (target == null) {
            // target is cleared by the first unbind, so a second call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContentVp2 = null;
        target.mHeadTab = null;
        target.mHeaderView = null;
    }
}
