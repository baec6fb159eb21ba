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
 * Copies the four views of activity_chat_clean_jscls into the activity's fields, and nulls them
 * again on unbind.
 */
public class JSCLSChatCleanActivity_ViewBinding implements Unbinder {
  public JSCLSChatCleanActivity target;

  @w0
  public JSCLSChatCleanActivity_ViewBinding(JSCLSChatCleanActivity target) {
    // Takes the decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public JSCLSChatCleanActivity_ViewBinding(JSCLSChatCleanActivity target, View source) {
    this.target = target;

    target.mCleanerRcv = g.c(source, R.id.rcv_cleaner, "field 'mCleanerRcv'", RecyclerView.class);
    target.mHeaderView = g.c(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
    target.mScanResultTv = g.c(source, R.id.tv_scan_result, "field 'mScanResultTv'", TextView.class);
    target.mLottieAnimationView = g.c(source, R.id.lottie_animation, "field 'mLottieAnimationView'", c.a.a.g.class);
  }

  @Override
  @i
  public void unbind() {
    JSCLSChatCleanActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanerRcv = null;
    target.mHeaderView = null;
    target.mScanResultTv = null;
    target.mLottieAnimationView = null;
  }
}
