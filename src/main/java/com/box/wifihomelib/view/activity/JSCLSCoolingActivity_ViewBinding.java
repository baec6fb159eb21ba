/*
 * Binds by id from the source view. The one-argument form uses the decor view, so the content view
 * must be set first. A missing or mistyped view makes the lookup throw, and the message names the
 * field.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

/**
 * ButterKnife binding: fills the header and animation fields. unbind clears them.
 */
public class JSCLSCoolingActivity_ViewBinding implements Unbinder {

    public JSCLSCoolingActivity target;

    @UiThread
    public JSCLSCoolingActivity_ViewBinding(JSCLSCoolingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JSCLSCoolingActivity_ViewBinding(JSCLSCoolingActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
        target.mLottieCooling = Utils.findRequiredViewAsType(source, R.id.lottie_acc, "field 'mLottieCooling'", LottieAnimationView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        JSCLSCoolingActivity target = this.target;
        // Unbinding twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before the fields are nulled, so the binding no longer refers to the
        // activity.
        this.target = null;

        target.mHeaderView = null;
        target.mLottieCooling = null;
    }
}
