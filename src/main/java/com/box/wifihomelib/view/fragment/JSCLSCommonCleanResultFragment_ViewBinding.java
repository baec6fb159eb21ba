/*
 * Binds the result fragment's title, subtitle, web view and feed frame by id from the given root
 * view. Only the two-argument constructor exists, so the caller passes the fragment's inflated
 * view. unbind clears the fields and throws if it is called again after target has been cleared.
 */
package com.box.wifihomelib.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;

public class JSCLSCommonCleanResultFragment_ViewBinding implements Unbinder {

    public JSCLSCommonCleanResultFragment target;

    @UiThread
    public JSCLSCommonCleanResultFragment_ViewBinding(JSCLSCommonCleanResultFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, and the message names the
        // field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mClFeeds = Utils.findRequiredViewAsType(source, R.id.yk_feeds_frame, "field 'mClFeeds'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSCommonCleanResultFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvTitle = null;
        target.mTvSubtitle = null;
        target.mWebView = null;
        target.mClFeeds = null;
    }
}
