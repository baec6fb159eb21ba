/*
 * Binds the header, the list and the clean button of JSCLSAppRubbishDetailFragment into its
 * fields, and sends clean-button clicks to onClean through a DebouncingOnClickListener. unbind
 * nulls the fields and removes the listener.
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
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSAppRubbishDetailFragment_ViewBinding implements Unbinder {
    public JSCLSAppRubbishDetailFragment target;

    /**
     * Kept so unbind can detach the click listener from the clean button.
     */
    public View cleanView;

    @UiThread
    public JSCLSAppRubbishDetailFragment_ViewBinding(
            final JSCLSAppRubbishDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or is not of the given type.
        target.mJSCLSCommonHeaderView = Utils.findRequiredViewAsType(
                  source, R.id.tool_bar, "field 'mJSCLSCommonHeaderView'", JSCLSCommonHeaderView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRecyclerView'", RecyclerView.class);
        // The clean button is looked up as a plain View first so the same reference can take the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_clean, "field 'mTvClean' and method 'onClean'");
        target.mTvClean = Utils.castView(
                  view, R.id.tv_clean, "field 'mTvClean'", TextView.class);
        cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClean();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSAppRubbishDetailFragment target = this.target;
        // Calling unbind twice throws, because target is already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mJSCLSCommonHeaderView = null;
        target.mRecyclerView = null;
        target.mTvClean = null;

        // Removing the listener stops clicks from reaching onClean once the fragment is unbound.
        cleanView.setOnClickListener(null);
        cleanView = null;
    }
}
