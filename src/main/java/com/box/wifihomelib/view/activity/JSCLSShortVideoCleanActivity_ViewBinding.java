/*
 * Binds the short-video screen's header, empty view and Lottie view into the activity's public
 * fields, and unbind clears them. The one-argument constructor searches the window's decor view. A
 * second unbind throws because target is already null.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSShortVideoCleanActivity_ViewBinding implements Unbinder {

    public JSCLSShortVideoCleanActivity target;

    @UiThread
    public JSCLSShortVideoCleanActivity_ViewBinding(JSCLSShortVideoCleanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JSCLSShortVideoCleanActivity_ViewBinding(JSCLSShortVideoCleanActivity target, View source) {
        this.target = target;

        target.mJSCLSCommonHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mJSCLSCommonHeaderView'", JSCLSCommonHeaderView.class);
        // findRequiredView is used without a type because mEmptyView is declared as a plain View,
        // so any view class at lay_empty is accepted.
        target.mEmptyView = Utils.findRequiredView(source, R.id.lay_empty, "field 'mEmptyView'");
        // The Lottie view must exist and be a LottieAnimationView; otherwise binding fails before
        // initView can start the animation.
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottieAnimationView'", com.airbnb.lottie.LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSShortVideoCleanActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind call fail the null check.
        this.target = null;

        target.mJSCLSCommonHeaderView = null;
        target.mEmptyView = null;
        target.mLottieAnimationView = null;
    }
}
