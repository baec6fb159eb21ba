package com.box.wifihomelib.view.activity;

import a.b.i;
import a.b.w0;

import android.view.View;

import b.c.g;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSShortVideoCleanActivity_ViewBinding implements Unbinder {

    public JSCLSShortVideoCleanActivity target;

    @w0
    public JSCLSShortVideoCleanActivity_ViewBinding(JSCLSShortVideoCleanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public JSCLSShortVideoCleanActivity_ViewBinding(JSCLSShortVideoCleanActivity target, View source) {
        this.target = target;

        target.mJSCLSCommonHeaderView = g.c(source, R.id.tool_bar, "field 'mJSCLSCommonHeaderView'", JSCLSCommonHeaderView.class);
        target.mEmptyView = g.a(source, R.id.lay_empty, "field 'mEmptyView'");
        target.mLottieAnimationView = g.c(source, R.id.lottie_animation, "field 'mLottieAnimationView'", c.a.a.g.class);
    }

    @Override
    @i
    public void unbind() {
        JSCLSShortVideoCleanActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mJSCLSCommonHeaderView = null;
        target.mEmptyView = null;
        target.mLottieAnimationView = null;
    }
}
