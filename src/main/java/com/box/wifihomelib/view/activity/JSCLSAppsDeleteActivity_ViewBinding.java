package com.box.wifihomelib.view.activity;

import a.b.i;
import a.b.w0;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.c.g;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

/**
 * Copies the five views of activity_apps_delete_jscls into the activity's fields, and nulls them
 * again on unbind.
 */
public class JSCLSAppsDeleteActivity_ViewBinding implements Unbinder {
  public JSCLSAppsDeleteActivity target;

  @w0
  public JSCLSAppsDeleteActivity_ViewBinding(JSCLSAppsDeleteActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public JSCLSAppsDeleteActivity_ViewBinding(JSCLSAppsDeleteActivity target, View source) {
    this.target = target;

    target.mJSCLSCommonHeaderView = g.c(source, R.id.header_view, "field 'mJSCLSCommonHeaderView'", JSCLSCommonHeaderView.class);
    target.mLottieLoading = g.c(source, R.id.lottie_loading, "field 'mLottieLoading'", c.a.a.g.class);
    target.mRecyclerView = g.c(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDelete = g.c(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvTitle = g.c(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @i
  public void unbind() {
    JSCLSAppsDeleteActivity target = this.target;
    // Unbinding works only once. The target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJSCLSCommonHeaderView = null;
    target.mLottieLoading = null;
    target.mRecyclerView = null;
    target.mTvDelete = null;
    target.mTvTitle = null;
  }
}
