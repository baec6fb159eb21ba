/*
 * Runs the launch screen: it shows simulated progress, may show a splash ad, then opens
 * MainActivity and finishes. startSplash, called from onCreate, checks the cached base config and
 * the splash gate, and either jumps at once or loads the ad. The ad callbacks, the progress
 * handler, onPause and onResume all set canJump and call jumpToMainIfReady. That method moves on
 * only when canJump is true and the screen is not paused; otherwise it sets canJump so the next
 * call goes through. requestFirstConfig can also start the flow from a first-config bus message.
 */
package com.box.wifihomelib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.modules.core.ad.AdManager;
import app.modules.core.ad.listener.SplashAdListener;
import app.modules.core.context.AppContext;
import com.zenreren.adsdk.utils.JkLogUtils;
import app.modules.core.util.RegisterUtils;
import app.modules.core.util.SpUtils;
import app.modules.core.util.bus.RxBus;
import com.gyf.immersionbar.ImmersionBar;

import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.entity.BaseConfigEntity;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.utils.JkLogUtils;

import io.reactivex.Observable;

public class SplashActivity extends AppCompatActivity {

  /**
   * True between onResume and onPause, and false again after onDestroy.
   */
  public static boolean isForeground = false;

  public static final String FIRST_REQUEST_CONFIG_KEY = "first_request_config";

  public static final String TAG = "LJQ";
  public FrameLayout splashContainer;
  public FrameLayout adContainer;

  /**
   * 是否可以跳转主界面
   */
  public boolean canJump = false;

  /**
   * 是否处于暂停状态
   */
  public boolean paused = false;

  /**
   * 广告是否展示
   */
  public boolean adShown = false;

  /**
   * 广告是否已开始
   */
  public boolean adLoaded = false;
  /**
   * 是否跳转到设置页面
   */
  public boolean goingToSettings;

  /**
   * 是否已开始开屏流程
   */
  public boolean requestStarted = false;

  public ProgressBar progressBar;
  public ProgressBar circleProgressBar;
  public TextView progressText;

  /**
   * 模拟的进度值
   */
  public int progress = 0;

  public int adProgress = 0;

  public Observable<Object> firstRequestSubscription;

  /**
   * Message 0 raises progress by 1 every 40 ms up to 100, so starting from 5 the bar fills in
   * about 95 × 40 ms = 3.8 s. Message 1 runs the jump check.
   */
  public Handler progressHandler = new Handler(Looper.getMainLooper()) {
    @Override public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      int what = msg.what;
      if (what == 0) {
        if (progress < 100) {
          progress++;
          sendEmptyMessageDelayed(0, 40L);
        } else {
          progress = 100;
          removeMessages(0);
        }
        updateProgressView(progress);
      } else if (what == 1) { // 跳转主界面
        jumpToMainIfReady();
        removeMessages(1);
      }
    }
  };

  private void updateProgressView(int progress) {
    JkLogUtils.e("LJQ", "开屏页进度：" + progress);
    if (progressBar != null) {
      progressBar.setProgress(progress);
      // At 100 the bar is hidden and its ticks stop; 100 ms later the jump is forced unless an ad
      // has shown.
      if (progress >= 100) {

        progressBar.postDelayed(new Runnable() {
          @Override public void run() {
            if (!adShown) {
              canJump = true;
              jumpToMainIfReady();
            }
          }
        }, 100);
        // 停止进度
        stopProgress();
      }
    } else {
      // Without a progress bar there is nothing to animate, so the code goes straight to the jump
      // check.
      jumpToMainIfReady();
    }
  }

  private void loadSplashAd() {
    AdManager.getInstance().showAd(this, splashContainer, "splash", new SplashAdListener() {
      // Once an ad appears the progress ticks stop, so reaching 100 can no longer force a jump
      // over the ad.
      @Override  public void onAdShow(String adSource, String adSlot){
        adShown = true;
        //广告展示，UI拉取去掉
        if (progressHandler != null) {
          progressHandler.removeMessages(0);
        }
      }

      @Override public void onAdClose() {
        // If onAdStart never fired, closing allows the jump. Otherwise canJump keeps its value,
        // and a blocked call leaves it true for the next call.
        if(!adLoaded){
          canJump = true;
        }
        JkLogUtils.e("LJQ", "onAdClose");
        jumpToMainIfReady();
      }

      @Override public void onAdError(String errorMsg) {
        adShown = false;
        canJump = true;
        jumpToMainIfReady();
      }

      @Override public void onAdSkip() {
        canJump = true;
        JkLogUtils.print("LJQ", "onAdSkip");
        jumpToMainIfReady();
      }

      // A started ad blocks the jump until it is skipped, closed or fails, or until a later jump
      // check.
      @Override public void onAdStart() {
        adLoaded = true;
        canJump = false;
      }

      @Override public void onAdLoaded() {
      }
    });
    // Resets progress to 0 after the request, so ticks already running count up again from zero.
    progress = 0;
  }

  private void startSplash() {
    // requestStarted keeps the flow to a single run, even if requestFirstConfig calls startSplash
    // again.
    if (requestStarted) {
      return;
    }
    requestStarted = true;
    BaseConfigEntity baseConfigEntity =
        BaseConfigManager.getInstance().getCacheBaseConfigEntity();
    progressBar.setVisibility(View.VISIBLE);
    progressText.setVisibility(View.VISIBLE);
    progress = 5;
    updateProgressView(progress);
    progressHandler.sendEmptyMessage(0);
    // A missing config, a config without a platform list, or a closed splash gate skips the ad and
    // jumps right away.
    if (baseConfigEntity == null
        || (baseConfigEntity != null && baseConfigEntity.getPlatformList() == null)
        || !ControlManager.getInstance().canShow("splash")) {
      canJump = true;
      jumpToMainIfReady();
      return;
    }
    loadSplashAd();
  }

  private void initViews() {
    setContentView(R.layout.mobile_activity_final_splash_jscls);
    splashContainer = findViewById(R.id.splash_container);
    adContainer = findViewById(R.id.layout_ad);
    //跳转主界面进度
    progressBar = findViewById(R.id.pb_splah_progress);
    circleProgressBar = findViewById(R.id.pb_splah_circle_progress);
    progressText = findViewById(R.id.tv_splash_progress);

    ImmersionBar.with(this)
        .statusBarDarkFont(true, 0.2f)
        .init();
  }

  /**
   * 首次请求配置的回调
   */
  @SuppressLint("CheckResult") private void requestFirstConfig() {
    firstRequestSubscription = RxBus.getInstance().observe(FIRST_REQUEST_CONFIG_KEY);
    firstRequestSubscription.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(o -> {
          JkLogUtils.e(TAG, "首次请求回调" + "" + o);
          // 不是首次请求
          SpUtils.putBoolean("is_first", false);
          // Only Boolean messages act: true starts the splash, which is ignored if it already
          // started, and false tries the jump directly.
          if (o instanceof Boolean) {
            if ((boolean) o == true) {
              startSplash();
            } else {
              jumpToMainIfReady();
            }
          }
        });
  }

  /**
   * A blocked call sets canJump, so the next one succeeds if the screen is not paused. For
   * example, after onAdStart cleared it, the first call returns and the next opens MainActivity.
   */
  private void jumpToMainIfReady() {
    JkLogUtils.e(TAG, "canJump:" + canJump);
    if (canJump && !paused) {
      Intent intent = new Intent(SplashActivity.this, MainActivity.class);
      startActivity(intent);
      overridePendingTransition(R.anim.tbase_anim_fade_in_jscls, R.anim.tbase_anim_fade_out_jscls);

      finish();
    } else {
      canJump = true;
    }
  }

  private void stopProgress() {
    JkLogUtils.e("LJQ", "stopPregerss");
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    if (progressText != null) {
      progressText.setVisibility(View.GONE);
    }
    if (progressHandler != null) {
      progressHandler.removeMessages(0);
      progressHandler.removeMessages(1);
    }
  }

  @Override
  public void finish() {
    super.finish();
    getLifecycle().addObserver(XzAdSdkManager.get());
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    JkLogUtils.e("LJQ", "event:开屏返回 onBackPressed");
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    AppContext.startTime = System.currentTimeMillis() / 1000;
    // Portrait is locked on every version except API 26, Android 8.0.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    super.onCreate(savedInstanceState);

    // Views must be found before startSplash, which uses progressBar and progressText without null
    // checks.
    initViews();

    // 开启屏
    startSplash();

    AppContext.init(this);

    boolean wifiBoxRegister =
        SpUtils.getBoolean("wifi_box_register", false);
    JkLogUtils.e(TAG, "wifiBoxRegister:" + wifiBoxRegister);
    if (wifiBoxRegister) {
      RegisterUtils.register();
    }
    SpUtils.putBoolean("isStartSplash", true);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    isForeground = false;
    if (firstRequestSubscription != null) {
      RxBus.getInstance().unregister(FIRST_REQUEST_CONFIG_KEY, firstRequestSubscription);
    }
    // Clears pending progress and jump messages so the main-looper handler no longer acts for this
    // activity.
    stopProgress();
  }

  @Override
  public void onPause() {
    super.onPause();
    JkLogUtils.e(TAG, "goingToSettings =" + goingToSettings);
    // canJump ends false whichever branch ran, and paused blocks every jump until onResume.
    if (goingToSettings) {
      goingToSettings = false;
      canJump = true;
    }
    canJump = false;
    paused = true;
    isForeground = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    isForeground = true;
    JkLogUtils.e(TAG, "onResume =" + canJump);
    // After a pause, a jump check is scheduled: 100 ms later if an ad had started, 2000 ms later
    // otherwise. canJump is true in both cases.
    if (paused) {
      canJump = true;
      if (adLoaded) {
        progressHandler.sendEmptyMessageDelayed(1, 100);
      } else {
        progressHandler.sendEmptyMessageDelayed(1, 2000);
      }
    }
    paused = false;
    canJump = true;
  }

  @Override public void onStop() {
    super.onStop();
  }
}
