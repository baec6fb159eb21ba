/*
 * Connects JSCLSWifiDetailFragment's annotated fields to views in its inflated layout and routes
 * clicks on the operate button to fragment.onClick(). The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. unbind() clears the fields and the listener and
 * works only once: a second call finds target null and throws.
 */
package com.box.wifihomelib.view.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSWifiDetailFragment_ViewBinding implements Unbinder {

    public com.box.wifihomelib.view.main.JSCLSWifiDetailFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view later, after the fragment's
     * field has been nulled.
     */
    public View btnOperateView;

    @UiThread
    public JSCLSWifiDetailFragment_ViewBinding(final JSCLSWifiDetailFragment fragment, View source) {
        target = fragment;
        View view = Utils.findRequiredView(source, R.id.btn_operate,"field 'mBtnOperate' and method 'onClick'");
        fragment.mBtnOperate = Utils.castView(view, R.id.btn_operate,"field 'mBtnOperate'", TextView.class);
        btnOperateView = view;
        // The debouncing listener ignores rapid repeated taps, so a double tap cannot call onClick
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick();
            }
        });

        fragment.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,"field 'mRecyclerView'", RecyclerView.class);
        fragment.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        com.box.wifihomelib.view.main.JSCLSWifiDetailFragment target = this.target;
        // A second unbind throws here rather than nulling fields that belong to a later binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnOperate = null;
        target.mHeaderView = null;
        target.mRecyclerView = null;
        target.layoutAd = null;

        btnOperateView.setOnClickListener(null);
        btnOperateView = null;
    }

}
