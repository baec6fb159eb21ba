/*
 * Connects the speed test activity's view fields to views found by resource id under a source
 * view, and routes clicks on the operate button to the activity's onClick. The constructor fills
 * every field in one pass. unbind nulls every field and detaches the click listener, and it may
 * run only once: a second call finds target null and throws.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.box.wifihomelib.view.widget.JSCLSWifiSpeedLayout;

public class JSCLSWifiSpeedTestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  public JSCLSWifiSpeedTestActivity target;

  public View operateView;

  /**
   * Uses the window's decor view as the source, so ids are looked up across the whole window.
   */
  @UiThread
  public JSCLSWifiSpeedTestActivity_ViewBinding(JSCLSWifiSpeedTestActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public JSCLSWifiSpeedTestActivity_ViewBinding(final JSCLSWifiSpeedTestActivity activity,
      View source) {
    this.target = activity;

    View view;
    // A required lookup; the message names the field and method for the error raised when the view
    // is absent.
    view = Utils.findRequiredView(source, R.id.btn_operate, "field 'mBtnOperate' and method 'onClick'");
    activity.mBtnOperate = Utils.castView(view, R.id.btn_operate, "field 'mBtnOperate'", TextView.class);
    // The button view is kept so that unbind() can detach its click listener.
    operateView = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onClick, which then
    // applies its own FastClickHelper check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Each lookup also casts the view to the type of the field it fills.
    activity.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
    activity.mLottieDelay = Utils.findRequiredViewAsType(source, R.id.lottie_delay, "field 'mLottieDelay'", com.airbnb.lottie.LottieAnimationView.class);
    activity.mLottieDownload = Utils.findRequiredViewAsType(source, R.id.lottie_download, "field 'mLottieDownload'", com.airbnb.lottie.LottieAnimationView.class);
    activity.mLottieUpload = Utils.findRequiredViewAsType(source, R.id.lottie_upload, "field 'mLottieUpload'", com.airbnb.lottie.LottieAnimationView.class);
    activity.mRootLay = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'mRootLay'", ViewGroup.class);
    activity.mTestingLay = Utils.findRequiredViewAsType(source, R.id.lay_testing, "field 'mTestingLay'", ViewGroup.class);
    activity.mTvCurSpeed = Utils.findRequiredViewAsType(source, R.id.tv_cur_speed, "field 'mTvCurSpeed'", TextView.class);
    activity.mTvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay_v, "field 'mTvDelay'", TextView.class);
    activity.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download_v, "field 'mTvDownload'", TextView.class);
    activity.mTvSpeedTesting = Utils.findRequiredViewAsType(source, R.id.tv_speed_testing, "field 'mTvSpeedTesting'", TextView.class);
    activity.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_v, "field 'mTvUpload'", TextView.class);
    activity.mJSCLSWifiSpeedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'mJSCLSWifiSpeedLayout'", JSCLSWifiSpeedLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JSCLSWifiSpeedTestActivity activity = this.target;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the guard above.
    this.target = null;

    activity.mBtnOperate = null;
    activity.mHeaderView = null;
    activity.mLottieDelay = null;
    activity.mLottieDownload = null;
    activity.mLottieUpload = null;
    activity.mRootLay = null;
    activity.mTestingLay = null;
    activity.mTvCurSpeed = null;
    activity.mTvDelay = null;
    activity.mTvDownload = null;
    activity.mTvSpeedTesting = null;
    activity.mTvUpload = null;
    activity.mJSCLSWifiSpeedLayout = null;

    // Detaching the listener drops its reference to the activity.
    operateView.setOnClickListener(null);
    operateView = null;
  }
}
