/*
 * Attaches a debouncing click listener on tv_action that calls the permission dialog's
 * onActionClick; no dialog fields are bound. unbind removes the listener and may run only once.
 */
package com.box.wifihomelib.view.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;

public class JSCLSPermissionDialog_ViewBinding implements Unbinder {
    public JSCLSPermissionDialog target;

    public View viewAction;

    @UiThread
    public JSCLSPermissionDialog_ViewBinding(final JSCLSPermissionDialog target, View source) {
        this.target = target;

        View view;
        // Only a method is bound here, so the view is neither cast nor stored on the dialog.
        view = Utils.findRequiredView(source, R.id.tv_action, "method 'onActionClick'");
        viewAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // After the first unbind, target is null, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewAction.setOnClickListener(null);
        viewAction = null;
    }
}
