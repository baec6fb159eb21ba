/*
 * Assigns JSCLSAppsDeleteActivity's five view fields from views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if a view is
 * missing or has the wrong type, so the layout must contain all five ids. unbind may run only once
 * for each binding.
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

public class JSCLSAppsDeleteActivity_ViewBinding implements Unbinder {
  public JSCLSAppsDeleteActivity target;

  @UiThread
  public JSCLSAppsDeleteActivity_ViewBinding(JSCLSAppsDeleteActivity target) {
    // Delegates to the two-argument constructor so that every lookup searches the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JSCLSAppsDeleteActivity_ViewBinding(JSCLSAppsDeleteActivity target, View source) {
    this.target = target;

    // Field names are passed as text only so that a failed lookup can name the field in its error
    // message.
    target.mJSCLSCommonHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mJSCLSCommonHeaderView'", JSCLSCommonHeaderView.class);
    target.mLottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'mLottieLoading'", com.airbnb.lottie.LottieAnimationView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind call hit the
    // IllegalStateException below.
    JSCLSAppsDeleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJSCLSCommonHeaderView = null;
    target.mLottieLoading = null;
    target.mRecyclerView = null;
    target.mTvDelete = null;
    target.mTvTitle = null;
  }
}
