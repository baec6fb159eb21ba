/*
 * Runs the speed-up screen. It asks AppViewModel to load apps, adds a scan-result fragment when
 * the app list arrives, and when the scan count arrives it records the time, posts a
 * ShortVideoEvent and plays a Lottie animation. When the animation ends, fl_result is replaced
 * once by a clean-result fragment titled with the boosted count. resultShown links the steps: it
 * lets the header icon close an automatic run and makes finish open the full-screen native ad
 * screen with the source. Every finish also posts StatusEvent 266.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.box.wifihomelib.viewmodel.AppViewModel;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.box.wifihomelib.source.SourceUtils;
import app.viewmodel.scene.CleanScene;
import app.event.ShortVideoEvent;
import app.modules.core.util.StatusEvent;
import app.modules.core.util.EventUtils;
import app.util.StatusBarUtils;
import app.core.common.util.PrefsStore;

import com.box.wifihomelib.MainActivity;
import com.box.wifihomelib.R;
import com.box.wifihomelib.R2;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.entity.AppBean;
import com.box.wifihomelib.view.fragment.JSCLSAccelerateScanResultFragment;
import com.box.wifihomelib.view.fragment.JSCLSCommonCleanResultFragment;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

import org.greenrobot.eventbus.EventBus;

import app.stats.EventReporter;

import java.util.List;

/* 加速界面 */
public class JSCLSAnimationActivity extends JSCLSBaseActivity {
  /**
   * Scene passed to the clean-result fragment.
   */
  public static final CleanScene ACCELERATE_TYPE = CleanScene.NATIVE_ACCELERATE;

  @BindView(R2.id.tool_bar)
  public JSCLSCommonHeaderView mHeaderView;
  @BindView(R2.id.lottie_acc)
  public LottieAnimationView mLottieAccelerate;
  @BindView(R2.id.tv_cancel)
  public TextView mTvCancel;

  /**
   * Count from scanResult; fills the result title, e.g. 5 is formatted into acc_result_title and
   * parsed as HTML.
   */
  public int boostedCount;
  public JSCLSAccelerateScanResultFragment resultFragment;
  /**
   * Set once in showCleanResult and never reset; guards against a second result and decides
   * whether finish opens the ad screen.
   */
  public boolean resultShown;
  public boolean isAuto;
  public int sourceFrom;
  /**
   * From "goto_back_main"; only launchToMain sets it, and it changes back handling and onDestroy.
   */
  public boolean backToMain;

  private void showResultFragment() {
    resultFragment = JSCLSAccelerateScanResultFragment.newInstance(isAuto);
    getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls)
        .add(R.id.fl_result, resultFragment)
        .commit();
  }

  /**
   * Before the app list arrives there is no fragment to remove.
   */
  private void removeResultFragment() {
    if (resultFragment != null) {
      getSupportFragmentManager().beginTransaction().remove(resultFragment).commit();
    }
  }

  /**
   * Always marks the run as automatic and stores the source for SourceUtils to read back.
   */
  public static void startWithSource(Activity activity, int source) {
    Intent intent = new Intent(activity, JSCLSAnimationActivity.class);
    intent.putExtra("IS_AUTO", true);
    SourceUtils.putSource(intent, source);
    activity.startActivity(intent);
  }

  /**
   * No NEW_TASK flag, so it needs an Activity caller.
   */
  public static void startAccelerate(Activity activity, boolean autoOpened) {
    Intent intent = new Intent(activity, JSCLSAnimationActivity.class);
    intent.putExtra("IS_AUTO", autoOpened);
    activity.startActivity(intent);
  }

  /**
   * NEW_TASK lets a non-Activity Context start it; the only launcher that can make back lead to
   * MainActivity.
   */
  public static void launchToMain(Context context, boolean autoOpened, boolean toMain) {
    Intent intent = new Intent(context, JSCLSAnimationActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("goto_back_main", toMain);
    intent.putExtra("IS_AUTO", autoOpened);
    context.startActivity(intent);
  }

  public static void launchAuto(Context context, boolean autoOpened) {
    Intent intent = new Intent(context, JSCLSAnimationActivity.class);
    intent.putExtra("IS_AUTO", autoOpened);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    isAuto = getIntent().getBooleanExtra("IS_AUTO", false);
    backToMain = getIntent().getBooleanExtra("goto_back_main", false);
    sourceFrom = SourceUtils.getSource(getIntent());
    if (isAuto) {
      // Persists that an automatic run has started.
      PrefsStore.of("cleaner_cache").putBoolean("sp_key_has_auto_start_acc", true);
    }

    StatusBarUtils.setStatusBarPadding(this, mHeaderView);

    mHeaderView.setOnIconClickListener(new HeaderBackClickListener());

    AppViewModel viewModel = ViewModelProviders.of(this).get(AppViewModel.class);
    viewModel.appList.observe(
        this,
        new Observer<List<AppBean>>() {
          @Override
          public void onChanged(List<AppBean> appBeans) {
            onAppListLoaded(appBeans);
          }
        });
    viewModel.scanResult.observe(
        this,
        new Observer<Integer>() {
          @Override
          public void onChanged(Integer integer) {
            onScanResult(integer);
          }
        });
    viewModel.loadApps();
    // Cancel visibility depends on the source; startAnimation hides it again either way.
    if (!SourceUtils.canCancel(sourceFrom)) {
      mTvCancel.setVisibility(View.INVISIBLE);
    } else {
      mTvCancel.setVisibility(View.VISIBLE);
    }
  }

  /**
   * During an automatic run the icon only closes the screen once the result is shown.
   */
  public class HeaderBackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {
    @Override
    public void onIconClick(View v) {
      // while an automatic run is still in progress the header icon does nothing
      if (!isAuto || resultShown) {
        finish();
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_accelerate_jscls;
  }

  /**
   * A listener is added on every call; the resultShown guard in showCleanResult keeps repeated end
   * events from adding a second result.
   */
  public void startAnimation() {
    mTvCancel.setVisibility(View.INVISIBLE);
    removeResultFragment();
    mLottieAccelerate.setVisibility(View.VISIBLE);
    mLottieAccelerate.addAnimatorListener(new AnimationEndListener());
    mLottieAccelerate.playAnimation();
  }

  public void showCleanResult() {
    if (!resultShown) {
      resultShown = true;
      // replace, not add, so any fragment still in fl_result is removed.
      getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls)
          .replace(
              R.id.fl_result,
              JSCLSCommonCleanResultFragment.newInstance(
                  Html.fromHtml(
                      getString(R.string.acc_result_title, boostedCount)),
                  getString(R.string.acc_result_subtitle),
                  "强力加速",
                  isAuto,
                  ACCELERATE_TYPE))
          .commit();
    }
  }

  public class AnimationEndListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      mLottieAccelerate.setVisibility(View.INVISIBLE);
      showCleanResult();
    }
  }

  @OnClick(R2.id.tv_cancel)
  public void onCancel() {
    EventReporter.init("click_close_from_phone_speed_detail").reportOld();
    finish();
  }

  @Override
  public void finish() {
    // The ad screen is started before super.finish, and only after a result was shown.
    if (resultShown) {
      JSCLSNativeAdWithFullScreenActivity.start(this, sourceFrom);
    }
    EventUtils.post(new StatusEvent(266));
    super.finish();
  }

  public void onAppListLoaded(List<AppBean> appList) {
    showResultFragment();
  }

  /**
   * count must be non-null: it is unboxed into boostedCount.
   */
  public void onScanResult(Integer count) {
    PrefsStore.of("cleaner_cache")
        .putLong("sp_key_acc_last_time", System.currentTimeMillis());
    EventBus.getDefault().post(new ShortVideoEvent("key_main_entry_speedup", 0L, true));
    boostedCount = count;
    startAnimation();
  }

  /**
   * With backToMain, back opens MainActivity in a new task and finishes. Otherwise back is ignored
   * while the animation plays; a null view falls back to the default behavior.
   */
  @Override
  public void onBackPressed() {
    if (backToMain) {
      Intent intent = new Intent();
      intent.setClass(this, MainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      finish();
    } else if (mLottieAccelerate == null || !mLottieAccelerate.isAnimating()) {
      super.onBackPressed();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The animation is cancelled on destroy only for runs that return to MainActivity.
    if (backToMain) {
      if (mLottieAccelerate != null) {
        mLottieAccelerate.cancelAnimation();
      }
    }
  }
}
