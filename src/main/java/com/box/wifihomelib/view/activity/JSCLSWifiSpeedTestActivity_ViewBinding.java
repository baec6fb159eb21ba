package com.box.wifihomelib.view.activity;

import a.b.i;
import a.b.w0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.c.c_2;
import b.c.g;

import butterknife.Unbinder;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.box.wifihomelib.view.widget.JSCLSWifiSpeedLayout;

public class JSCLSWifiSpeedTestActivity_ViewBinding implements Unbinder {
  public JSCLSWifiSpeedTestActivity target;

  public View operateView;

  @w0
  public JSCLSWifiSpeedTestActivity_ViewBinding(JSCLSWifiSpeedTestActivity activity) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(activity, activity.getWindow().getDecorView());
  }

  @w0
  public JSCLSWifiSpeedTestActivity_ViewBinding(final JSCLSWifiSpeedTestActivity activity,
      View source) {
    this.target = activity;

    View view;
    view = g.a(source, R.id.btn_operate, "field 'mBtnOperate' and method 'onClick'");
    activity.mBtnOperate = g.a(view, R.id.btn_operate, "field 'mBtnOperate'", TextView.class);
    // The button view is kept so that a() can detach its click listener.
    operateView = view;
    // Clicks on btn_operate go to onClick, which applies its own click filtering.
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        activity.onClick(v);
      }
    });
    activity.mHeaderView = g.c(source, R.id.tool_bar, "field 'mHeaderView'", JSCLSCommonHeaderView.class);
    activity.mLottieDelay = g.c(source, R.id.lottie_delay, "field 'mLottieDelay'", c.a.a.g.class);
    activity.mLottieDownload = g.c(source, R.id.lottie_download, "field 'mLottieDownload'", c.a.a.g.class);
    activity.mLottieUpload = g.c(source, R.id.lottie_upload, "field 'mLottieUpload'", c.a.a.g.class);
    activity.mRootLay = g.c(source, R.id.lay_root, "field 'mRootLay'", ViewGroup.class);
    activity.mTestingLay = g.c(source, R.id.lay_testing, "field 'mTestingLay'", ViewGroup.class);
    activity.mTvCurSpeed = g.c(source, R.id.tv_cur_speed, "field 'mTvCurSpeed'", TextView.class);
    activity.mTvDelay = g.c(source, R.id.tv_delay_v, "field 'mTvDelay'", TextView.class);
    activity.mTvDownload = g.c(source, R.id.tv_download_v, "field 'mTvDownload'", TextView.class);
    activity.mTvSpeedTesting = g.c(source, R.id.tv_speed_testing, "field 'mTvSpeedTesting'", TextView.class);
    activity.mTvUpload = g.c(source, R.id.tv_upload_v, "field 'mTvUpload'", TextView.class);
    activity.mJSCLSWifiSpeedLayout = g.c(source, R.id.speed_layout, "field 'mJSCLSWifiSpeedLayout'", JSCLSWifiSpeedLayout.class);
  }

  @Override
  @i
  public void a() {
    JSCLSWifiSpeedTestActivity activity = this.target;
    // Unbinding twice throws. target is cleared first, so a second call fails at this check.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, every bound field is null. Any code that still runs later, such as a
    // delayed showResult, must not rely on these views.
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

    operateView.setOnClickListener(null);
    operateView = null;
  }
}
