/*
 * Binds the single RecyclerView of JSCLSChatCleanDetailGroupFragment into mDetailRcv; unbind nulls
 * it and throws if called a second time.
 */
package com.box.wifihomelib.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;

public class JSCLSChatCleanDetailGroupFragment_ViewBinding implements Unbinder {
    public JSCLSChatCleanDetailGroupFragment target;

    @UiThread
    public JSCLSChatCleanDetailGroupFragment_ViewBinding(
            JSCLSChatCleanDetailGroupFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or that view is not a RecyclerView.
        target.mDetailRcv = Utils.findRequiredViewAsType(
                  source, R.id.rcv_detail, "field 'mDetailRcv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JSCLSChatCleanDetailGroupFragment target = this.target;
        if (target == null) {
            // target is cleared on the first unbind, so calling it again fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDetailRcv = null;
    }
}
