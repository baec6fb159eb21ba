/*
 * Binds the header, Lottie view and cancel text of JSCLSAnimationActivity from a root view, and
 * routes debounced cancel clicks to onCancel. Missing ids or wrong view types throw at bind time.
 * unbind clears fields and listener and may run only once.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSAnimationActivity_ViewBinding implements Unbinder {

    public JSCLSAnimationActivity target;

    public View cancelView;

    @UiThread
    public JSCLSAnimationActivity_ViewBinding(JSCLSAnimationActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JSCLSAnimationActivity_ViewBinding(final JSCLSAnimationActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
        target.mLottieAccelerate = Utils.findRequiredViewAsType(source, R.id.lottie_acc, "field 'mLottieAccelerate'", LottieAnimationView.class);
        // One lookup serves both the field and the click binding; castView then checks the type.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancel'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        JSCLSAnimationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind throws IllegalStateException.
        this.target = null;

        target.mHeaderView = null;
        target.mLottieAccelerate = null;
        target.mTvCancel = null;

        // Removing the listener drops the view's captured reference to the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
