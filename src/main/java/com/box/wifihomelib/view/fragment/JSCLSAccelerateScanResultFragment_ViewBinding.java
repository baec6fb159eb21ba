/*
 * Binds the accelerate button, the list and the title of JSCLSAccelerateScanResultFragment into
 * its fields, and sends button clicks to onClick through a DebouncingOnClickListener. unbind nulls
 * those fields and detaches the click listener.
 */
package com.box.wifihomelib.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;

public class JSCLSAccelerateScanResultFragment_ViewBinding implements Unbinder {
    public JSCLSAccelerateScanResultFragment target;

    /**
     * Kept so unbind can remove the click listener from the button.
     */
    public View accBtnView;

    @UiThread
    public JSCLSAccelerateScanResultFragment_ViewBinding(
            final JSCLSAccelerateScanResultFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the description names the field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.btn_acc, "field 'mAccBtn' and method 'onClick'");
        target.mAccBtn = Utils.castView(
                  view, R.id.btn_acc, "field 'mAccBtn'", TextView.class);
        accBtnView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSAccelerateScanResultFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAccBtn = null;
        target.mRecyclerView = null;
        target.mTvTitle = null;

        // Detaching the listener stops clicks from reaching the fragment after unbinding.
        accBtnView.setOnClickListener(null);
        accBtnView = null;
    }
}
