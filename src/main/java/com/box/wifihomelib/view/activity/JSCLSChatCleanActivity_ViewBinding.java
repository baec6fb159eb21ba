/*
 * Assigns JSCLSChatCleanActivity's four view fields from views found by id under a root view, and
 * clears them on unbind. The one-argument constructor searches the activity window's decor view.
 * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if an id is missing or the
 * view has another type, so the layout must provide all four. A second unbind call throws instead
 * of clearing again.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

public class JSCLSChatCleanActivity_ViewBinding implements Unbinder {
  public JSCLSChatCleanActivity target;

  @UiThread
  public JSCLSChatCleanActivity_ViewBinding(JSCLSChatCleanActivity target) {
    // Uses the whole window hierarchy as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JSCLSChatCleanActivity_ViewBinding(JSCLSChatCleanActivity target, View source) {
    this.target = target;

    target.mCleanerRcv = Utils.findRequiredViewAsType(source, R.id.rcv_cleaner, "field 'mCleanerRcv'", RecyclerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
    target.mScanResultTv = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'mScanResultTv'", TextView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottieAnimationView'", com.airbnb.lottie.LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields so that a repeated call fails at the null check.
    JSCLSChatCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanerRcv = null;
    target.mHeaderView = null;
    target.mScanResultTv = null;
    target.mLottieAnimationView = null;
  }
}
