/*
 * Binds the settings screen's header, RecyclerView and ad FrameLayout into the activity's public
 * fields, and unbind sets them back to null. The one-argument constructor searches the window's
 * decor view. unbind may run only once for each binding.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSSettingsActivity_ViewBinding implements Unbinder {

    public JSCLSSettingsActivity target;

    @UiThread
    public JSCLSSettingsActivity_ViewBinding(JSCLSSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JSCLSSettingsActivity_ViewBinding(JSCLSSettingsActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // layout_ad is required too, so a layout without the ad container fails here rather than
        // later in loadAd.
        target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSSettingsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // target is dropped first, so a repeated unbind throws instead of clearing fields twice.
        this.target = null;

        target.mHeaderView = null;
        target.mRecyclerView = null;
        target.layoutAd = null;
    }
}
