/*
 * ButterKnife binding for JSCLSCleanActivity. The constructor looks up each required view by id in
 * the source view and assigns it to the activity's fields, and unbind sets them back to null. The
 * one-argument constructor uses the window's decor view as the source, so it must run after the
 * content view is set. findRequiredViewAsType throws when an id is missing or the view has another
 * type, and it names the quoted field in the message.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.box.wifihomelib.R;

public class JSCLSCleanActivity_ViewBinding implements Unbinder {

    public JSCLSCleanActivity target;

    @UiThread
    public JSCLSCleanActivity_ViewBinding(JSCLSCleanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JSCLSCleanActivity_ViewBinding(JSCLSCleanActivity target, View source) {
        this.target = target;

        target.layoutOutCleanup = Utils.findRequiredViewAsType(source, R.id.layout_out_cleanup, "field 'layoutOutCleanup'", ConstraintLayout.class);
        target.mTvAllClean = Utils.findRequiredViewAsType(source, R.id.tv_all_clean, "field 'mTvAllClean'", TextView.class);
        target.mTvAllCleanDesc = Utils.findRequiredViewAsType(source, R.id.tv_all_clean_desc, "field 'mTvAllCleanDesc'", TextView.class);
        target.mTvRubbish = Utils.findRequiredViewAsType(source, R.id.tv_rubbish, "field 'mTvRubbish'", TextView.class);
        target.mTvCleanDetail = Utils.findRequiredViewAsType(source, R.id.tv_clean_detail, "field 'mTvCleanDetail'", TextView.class);
        target.mCleanAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_clean, "field 'mCleanAnimation'", LottieAnimationView.class);
        target.mFinishAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_clean_finish, "field 'mFinishAnimation'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSCleanActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Target is cleared before the fields are, so this binding stops holding the activity even
        // though the fields are cleared afterwards.
        this.target = null;

        target.layoutOutCleanup = null;
        target.mTvAllClean = null;
        target.mTvAllCleanDesc = null;
        target.mTvRubbish = null;
        target.mTvCleanDetail = null;
        target.mCleanAnimation = null;
        target.mFinishAnimation = null;
    }
}
