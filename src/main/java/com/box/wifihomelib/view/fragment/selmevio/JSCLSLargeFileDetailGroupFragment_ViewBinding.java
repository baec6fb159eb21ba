/*
 * Gives JSCLSLargeFileDetailGroupFragment its RecyclerView from the inflated layout and takes it
 * back later, with no click bindings.
 */
package com.box.wifihomelib.view.fragment.selmevio;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;

/**
 * Binds rcv_detail to mDetailRcv. A second unbind() throws IllegalStateException because
 * target is already null.
 */
public class JSCLSLargeFileDetailGroupFragment_ViewBinding implements Unbinder {
  public JSCLSLargeFileDetailGroupFragment target;

  @UiThread
  public JSCLSLargeFileDetailGroupFragment_ViewBinding(JSCLSLargeFileDetailGroupFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if rcv_detail is missing from source; the quoted text names the
    // field in that message.
    target.mDetailRcv = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mDetailRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JSCLSLargeFileDetailGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on mDetailRcv is null, so updateFiles must not reach it until a new binding
    // assigns it.
    target.mDetailRcv = null;
  }
}
