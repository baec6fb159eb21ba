/*
 * Binds the web screen's header and WebView into the activity's public fields, and unbind sets
 * them back to null. The one-argument constructor searches the window's decor view. Each binding
 * can be unbound only once.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSWebViewActivity_ViewBinding implements Unbinder {

    public JSCLSWebViewActivity target;

    @UiThread
    public JSCLSWebViewActivity_ViewBinding(JSCLSWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JSCLSWebViewActivity_ViewBinding(JSCLSWebViewActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
        // web_view must be a WebView in the layout, or binding fails before initView configures
        // it.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSWebViewActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // target is cleared before the fields, so a repeated unbind throws IllegalStateException.
        this.target = null;

        target.mHeaderView = null;
        target.mWebView = null;
    }
}
