/*
 * Connects the alert fragment's four TextViews to their layout ids and sends clicks on tv_no and
 * tv_yes to onNegativeClick and onPositiveClick. The constructor does every lookup at once. unbind
 * undoes them all and may run only once per binding.
 */
package com.box.wifihomelib.view.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;

public class JSCLSAlertDialogFragment_ViewBinding implements Unbinder {
    public JSCLSAlertDialogFragment target;

    /**
     * Kept only so unbind can remove the click listeners after the fragment's fields have been
     * cleared.
     */
    public View viewNegative;
    public View viewPositive;

    @UiThread
    public JSCLSAlertDialogFragment_ViewBinding(final JSCLSAlertDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and is used in the error raised when
        // the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_no, "field 'mNegativeTv' and method 'onNegativeClick'");
        target.mNegativeTv = Utils.castView(view, R.id.tv_no, "field 'mNegativeTv'", TextView.class);
        viewNegative = view;
        // The debouncing listener drops rapid repeated taps, so one burst of taps reaches
        // onNegativeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNegativeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yes, "field 'mPositiveTv' and method 'onPositiveClick'");
        target.mPositiveTv = Utils.castView(view, R.id.tv_yes, "field 'mPositiveTv'", TextView.class);
        viewPositive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPositiveClick();
            }
        });
        // Tips and title take no clicks, so a typed lookup is enough and no view is kept for
        // unbind.
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSAlertDialogFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNegativeTv = null;
        target.mPositiveTv = null;
        target.mTipsTv = null;
        target.mTitleTv = null;

        // Removing listeners stops the views from calling into a fragment whose fields are now
        // null.
        viewNegative.setOnClickListener(null);
        viewNegative = null;
        viewPositive.setOnClickListener(null);
        viewPositive = null;
    }
}
