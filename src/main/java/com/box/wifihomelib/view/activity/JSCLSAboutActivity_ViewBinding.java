/*
 * Binds JSCLSAboutActivity's four view fields and its app-icon click handler from a root view, and
 * undoes them in unbind. Each lookup uses Utils.findRequiredView or findRequiredViewAsType, which
 * throw with the quoted field or method description when an id is missing or has the wrong type,
 * so a layout mismatch fails at bind time. unbind may run only once.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSAboutActivity_ViewBinding implements Unbinder {

    public JSCLSAboutActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    public View iconView;

    @UiThread
    public JSCLSAboutActivity_ViewBinding(JSCLSAboutActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JSCLSAboutActivity_ViewBinding(final JSCLSAboutActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
        target.tvAppChannel = Utils.findRequiredViewAsType(source, R.id.tv_app_channel, "field 'tvAppChannel'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_app_icon, "method 'onIconClick'");
        iconView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onIconClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIconClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        JSCLSAboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind fails with IllegalStateException instead of running
        // twice.
        this.target = null;

        target.mHeaderView = null;
        target.mRecyclerView = null;
        target.mTvVersionName = null;
        target.tvAppChannel = null;

        // Removing the listener drops the view's reference to the activity held by the anonymous
        // listener.
        iconView.setOnClickListener(null);
        iconView = null;

    }
}
