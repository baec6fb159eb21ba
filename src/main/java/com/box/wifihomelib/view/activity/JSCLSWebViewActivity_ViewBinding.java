package com.box.wifihomelib.view.activity;

import a.b.i;
import a.b.w0;

import android.view.View;
import android.webkit.WebView;

import b.c.g;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSWebViewActivity_ViewBinding implements Unbinder {

    public JSCLSWebViewActivity target;

    @w0
    public JSCLSWebViewActivity_ViewBinding(JSCLSWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public JSCLSWebViewActivity_ViewBinding(JSCLSWebViewActivity target, View source) {
        this.target = target;

        target.mHeaderView = g.c(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
        target.mWebView = g.c(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @i
    public void unbind() {
        JSCLSWebViewActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mHeaderView = null;
        target.mWebView = null;
    }
}
