package com.box.wifihomelib.view.activity;

import a.b.i;
import a.b.w0;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import b.c.g;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSSettingsActivity_ViewBinding implements Unbinder {

    public JSCLSSettingsActivity target;

    @w0
    public JSCLSSettingsActivity_ViewBinding(JSCLSSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public JSCLSSettingsActivity_ViewBinding(JSCLSSettingsActivity target, View source) {
        this.target = target;

        target.mHeaderView = g.c(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
        target.mRecyclerView = g.c(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.layoutAd = g.c(source, R.id.layout_ad, "field 'layoutAd'", FrameLayout.class);
    }

    @Override
    @i
    public void unbind() {
        JSCLSSettingsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mHeaderView = null;
        target.mRecyclerView = null;
        target.layoutAd = null;
    }
}
