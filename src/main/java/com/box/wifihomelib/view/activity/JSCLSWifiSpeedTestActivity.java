/*
 * Runs a staged network speed test: a delay check, a download probe, an upload figure, and finally
 * a result fragment. startTest registers two LiveData observers on the SpeedTestViewModel and
 * starts the delay test. A positive delay starts the download probe, and a positive download speed
 * drives a gauge animation whose end starts the upload stage. The end of the upload animation
 * schedules the result. Every stage checks the shared isTesting flag before acting, so stopTest,
 * whether called from the button, a failed stage or a network drop, halts the chain at whatever
 * stage it has reached.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import app.viewmodel.scene.CleanScene;
import app.modules.core.util.ToastUtils;
import app.common.lib.util.FastClickHelper;
import com.box.common.utils.SpeedFormatUtils;
import app.util.StatusBarUtils;
import app.viewmodel.SpeedTestViewModel;

import com.box.wifihomelib.MainActivity;
import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.view.fragment.JSCLSCommonCleanResultFragment;
import com.box.wifihomelib.view.widget.JSCLSCircleProgressView;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.box.wifihomelib.view.widget.JSCLSWifiSpeedLayout;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.ArrayList;
import java.util.Random;

import app.viewmodel.WifiViewModel;

public class JSCLSWifiSpeedTestActivity extends JSCLSBaseActivity {
    /**
     * Passed to the result fragment in showResult as the scene of this screen.
     */
    public static final CleanScene SPEED_TEST_TYPE = CleanScene.NATIVE_NET_SPEED_TEST;

    @BindView(4557)
    public JSCLSCommonHeaderView mHeaderView;
    @BindView(4329)
    public LottieAnimationView mLottieDelay;
    @BindView(4330)
    public LottieAnimationView mLottieDownload;
    @BindView(4337)
    public LottieAnimationView mLottieUpload;
    @BindView(4242)
    public ViewGroup mRootLay;
    @BindView(4248)
    public ViewGroup mTestingLay;
    @BindView(4832)
    public TextView mTvCurSpeed;
    @BindView(4834)
    public TextView mTvDelay;
    @BindView(4839)
    public TextView mTvDownload;
    @BindView(4900)
    public TextView mTvSpeedTesting;
    @BindView(4924)
    public TextView mTvUpload;
    @BindView(3205)
    public TextView mBtnOperate;
    @BindView(4489)
    public JSCLSWifiSpeedLayout mJSCLSWifiSpeedLayout;

    /**
     * Created in initView; startTest, stopTest and every stage method use it, so none of them may
     * run before initView.
     */
    public SpeedTestViewModel speedTestViewModel;

    /**
     * Kept in a field, like delayObserver, so that stopTest removes the same instances that
     * startTest registered.
     */
    public Observer<Long> downloadObserver;
    /**
     * Set true only in startTest and false only in stopTest; each observer and animation callback
     * checks it, so events that arrive after a stop do nothing.
     */
    public boolean isTesting;
    /**
     * Read only by showResult, which passes it to describeSpeed for the result subtitle.
     */
    public long lastSpeed;
    /**
     * Null until the first network state arrives, which lets NetworkStateListener only record that
     * first state instead of acting on it.
     */
    public NetworkInfo.DetailedState lastNetworkState;
    /**
     * Set by showResult; finish reads it to decide whether to open the full-screen activity.
     */
    public boolean resultShown;
    /**
     * Taken from the "goto_back_main" extra and read only in onBackPressed.
     */
    public boolean backToMain;
    public Observer<Long> delayObserver;
    /**
     * Taken from the "isAuto" extra and only forwarded to the result fragment.
     */
    public boolean autoStart;

    public class BackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {
        @Override
        public void onIconClick(View view) {
            finish();
        }
    }

    /**
     * Receives each download value from probeResult; a value of zero or less ends the test as
     * unstable instead of animating.
     */
    public class DownloadSpeedListener implements Observer<Long> {

        @Override
        public void onChanged(Long speed) {
            if (isTesting) {
                // Recorded before the sign check, so a failing value is stored too.
                lastSpeed = speed;
                if (speed > 0) {
                    mLottieDownload.setVisibility(View.INVISIBLE);
                    mLottieDownload.cancelAnimation();

                    String speedText = SpeedFormatUtils.formatSpeed(speed);
                    mTvDownload.setText(speedText);
                    mTvCurSpeed.setText(speedText);

                    // 置为当前峰值 +- 1M内数字
                    int random = new Random().nextInt(512);
                    // The gauge swings above and below the measured value and settles back on it.
                    // For speed 2,000,000 and random 0 the sequence is 2,000,000, 2,524,288,
                    // 1,475,712, 2,000,000; the offset ranges from 524,288 to 1,047,552.
                    ArrayList<Long> speedValues = new ArrayList<>();
                    speedValues.add(speed);
                    speedValues.add(speed + (512 + random) * 1024);
                    speedValues.add(speed - (512 + random) * 1024);
                    speedValues.add(speed);
                    // The listener carries the speed so that the upload stage can derive its
                    // figure once this animation ends.
                    mJSCLSWifiSpeedLayout.startAnimation(speedValues, new DownloadProgressListener(speed));
                } else {
                    JkLogUtils.e("DEV","网络不稳定 2");
                    ToastUtils.show("网络不稳定，建议重新测速");
                    // Passing true leaves the button enabled so the user can start again.
                    stopTest(true);
                }
            }
        }

        public class DownloadProgressListener implements JSCLSCircleProgressView.ProgressListener {
            public final Long speed;

            public DownloadProgressListener(Long speed) {
                this.speed = speed;
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onAnimationEnd() {
                startUploadTest(speed);
            }
        }
    }

    /**
     * Does nothing once stopped. The upload figure is computed here from the download speed and
     * random values; it is not read from the view model.
     */
    public void startUploadTest(long downloadSpeed) {
        if (isTesting) {
            mTvSpeedTesting.setText(R.string.wifi_upload_testing);
            mLottieUpload.setVisibility(View.VISIBLE);
            mLottieUpload.playAnimation();
            mTvUpload.setText(null);

            Random random = new Random();
            int floorRandom = random.nextInt(512);
            int jitterRandom = random.nextInt(256);

            // 上传速度取下载速度的三分之一，但不低于 floor
            long uploadSpeed = (long) (0.333333 * downloadSpeed);
            // floor ranges from 524288 to 1047552 and also floors uploadSpeed. For download 900000,
            // uploadSpeed = 299999, which is below floor = 524288 (floorRandom = 0), so uploadSpeed
            // becomes 524288. For download 3000000, uploadSpeed stays 999999.
            long floor = (512 + floorRandom) * 1024;
            if (uploadSpeed < floor)
                uploadSpeed = floor;

            // Since uploadSpeed >= floor and the later offsets are at most 523264, every value in
            // this sequence is at least 0.
            ArrayList<Long> speedValues = new ArrayList<>();
            // The gauge starts from 0, overshoots by floor in both directions, then by the smaller
            // jitter, and ends on uploadSpeed, the value that is displayed.
            speedValues.add(0L);
            speedValues.add(uploadSpeed);
            speedValues.add(uploadSpeed + floor);
            speedValues.add(uploadSpeed - floor);
            speedValues.add(uploadSpeed + (256 + jitterRandom) * 1024);
            speedValues.add(uploadSpeed - (256 + jitterRandom) * 1024);
            speedValues.add(uploadSpeed);
            // The same text is shown as the live speed now and, through the listener, in the
            // upload field when the animation ends.
            String speedText = SpeedFormatUtils.formatSpeed(uploadSpeed);

            mTvCurSpeed.setText(speedText);
            mJSCLSWifiSpeedLayout.startAnimation(speedValues, new UploadProgressListener(speedText));
        }
    }

    /**
     * When the upload animation ends, it hides the upload animation, fills in the upload field and
     * hands off to scheduleResult.
     */
    public class UploadProgressListener implements JSCLSCircleProgressView.ProgressListener {
        public final String speedText;

        public UploadProgressListener(String speedText) {
            this.speedText = speedText;
        }

        @Override
        public void onProgress(float progress) {
        }

        @Override
        public void onAnimationEnd() {
            mLottieUpload.setVisibility(View.INVISIBLE);
            mLottieUpload.cancelAnimation();
            mTvUpload.setText(speedText);

            scheduleResult();
        }
    }

    /**
     * Shows the result 500 ms after the upload animation ends, and only if a test is still running
     * both when this is called and when the delay ends.
     */
    public void scheduleResult() {
        if (isTesting) {
            if (mTestingLay != null) {
                mTestingLay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A stop during the delay cancels the result.
                        if (isTesting) {
                            showResult();
                        }
                    }
                },500);
            }
            // This log runs even when mTestingLay is null, in which case no result is posted.
            JkLogUtils.e("DEV", "UMAgent", "动画结束");
        }
    }

    public static void start(Activity activity) {
        // Opens the screen with the auto flag false.
        startWithAuto(activity, false);
    }

    /**
     * The auto flag reaches the result fragment through autoStart.
     */
    public static void startWithAuto(Activity activity, boolean auto) {
        Intent intent = new Intent(activity, JSCLSWifiSpeedTestActivity.class);
        intent.putExtra("isAuto", auto);
        activity.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the screen; with no
     * extras, both flags default to false.
     */
    public static void startFromContext(Context context) {
        Intent start = new Intent(context, JSCLSWifiSpeedTestActivity.class);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(start);
    }

    /**
     * backMain becomes backToMain, so pressing back opens MainActivity instead of the default
     * behaviour.
     */
    public static void startAndReturnMain(Context context, boolean backMain) {
        Intent start = new Intent(context, JSCLSWifiSpeedTestActivity.class);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start.putExtra("goto_back_main", backMain);
        context.startActivity(start);
    }

    /**
     * Reads the extras, wires the header back icon and the observers, then starts a test at once,
     * so testing begins as soon as the screen is created.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, 0, 0);
        // A resource boolean chooses between light and dark status bar icons.
        if (getResources().getBoolean(R.bool.speed_test_light_mode)) {
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setDarkMode(this);
        }
        autoStart = getIntent().getBooleanExtra("isAuto", false);
        backToMain = getIntent().getBooleanExtra("goto_back_main", false);

        StatusBarUtils.setStatusBarPadding(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new BackClickListener());

        speedTestViewModel = new ViewModelProvider(this).get(SpeedTestViewModel.class);
        // Both test observers must exist before startTest, which registers them.
        delayObserver = new DelayListener();
        downloadObserver = new DownloadSpeedListener();
        // The network state observer stays registered for the activity's lifetime, unlike the two
        // test observers that stopTest removes.
        new ViewModelProvider(this).get(WifiViewModel.class)
                .detailedStateData
                .observe(this, new NetworkStateListener());

        startTest();
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    /**
     * One button toggles between stop and start. Clicks that isClickAllowed rejects are dropped.
     */
    @OnClick(3205)
    public void onClick(View view) {
        if (FastClickHelper.getInstance().isClickAllowed()) {
            if (isTesting) {
                stopTest(true);
            } else {
                startTest();
            }
        }
    }

    /**
     * Re-registers the observers that stopTest removed, sets isTesting before the view model
     * starts, clears the delay and live speed text, and turns the button into a stop button.
     */
    private void startTest() {
        speedTestViewModel.speedResult.observe(this, delayObserver);
        speedTestViewModel.probeResult.observe(this, downloadObserver);

        isTesting = true;
        mTvDelay.setText(null);
        mTvSpeedTesting.setText(R.string.wifi_delay_testing);
        mTvCurSpeed.setText(null);
        speedTestViewModel.startSpeedTest();
        mBtnOperate.setText(R.string.wifi_speed_test_stop);
        mBtnOperate.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorSpeedTestDivider));
        mBtnOperate.setBackgroundResource(R.drawable.bg_speed_test_stop_btn_jscls);
        mBtnOperate.setEnabled(true);

        mLottieDelay.setVisibility(View.VISIBLE);
        mLottieDelay.playAnimation();
    }

    /**
     * Receives the delay from speedResult; a positive value moves on to the download stage, and
     * any other value stops the test with a toast.
     */
    public class DelayListener implements Observer<Long> {

        @Override
        public void onChanged(Long delay) {
            if (isTesting) {
                if (delay > 0) {
                    mTvDelay.setText(delay + "ms");
                    startDownloadTest();
                } else {
                    JkLogUtils.e("DEV","网络不稳定 1");
                    ToastUtils.show("网络不稳定，建议重新测速");
                    stopTest(true);
                }
            }
        }
    }

    /**
     * Detaches both observers and cancels the view model's work before clearing isTesting, then
     * resets every readout to a placeholder and stops the gauge and all animations. The argument
     * only affects the button: true leaves it enabled at full opacity, and false disables it at
     * half opacity, as happens on a network disconnect.
     */
    public void stopTest(boolean showResult) {
        speedTestViewModel.speedResult.removeObserver(delayObserver);
        speedTestViewModel.probeResult.removeObserver(downloadObserver);
        speedTestViewModel.cancelTests();
        isTesting = false;

        mTvDelay.setText("--ms");
        mTvDownload.setText("--/S");
        mTvUpload.setText("--/S");
        mTvCurSpeed.setText(null);
        mTvSpeedTesting.setText(R.string.wifi_test_stopped);

        mBtnOperate.setText(R.string.wifi_speed_test_continue);
        mBtnOperate.setTextColor(Color.WHITE);
        mBtnOperate.setBackgroundResource(R.drawable.bg_home_speedup2_jscls);
        mBtnOperate.setAlpha(showResult ? 1 : 0.5f);
        mBtnOperate.setEnabled(showResult);

        mJSCLSWifiSpeedLayout.reset();
        mLottieDelay.setVisibility(View.INVISIBLE);
        mLottieDelay.cancelAnimation();
        mLottieDownload.setVisibility(View.INVISIBLE);
        mLottieDownload.cancelAnimation();
        mLottieUpload.setVisibility(View.INVISIBLE);
        mLottieUpload.cancelAnimation();
    }


    /**
     * Called from DelayListener while a test runs; it swaps the delay animation for the download
     * one and starts the probe, whose values reach DownloadSpeedListener.
     */
    public void startDownloadTest() {
        mLottieDelay.setVisibility(View.INVISIBLE);
        mLottieDelay.cancelAnimation();

        mLottieDownload.setVisibility(View.VISIBLE);
        mLottieDownload.playAnimation();
        mTvDownload.setText(null);

        mTvSpeedTesting.setText(R.string.wifi_download_testing);
        speedTestViewModel.startProbe();
    }

    /**
     * Reached only from the delayed runnable in scheduleResult. The title uses the download text
     * currently displayed, and the subtitle uses lastSpeed.
     */
    public void showResult() {
        resultShown = true;
        StatusBarUtils.setDarkMode(this);
        mTestingLay.setVisibility(View.INVISIBLE);
        mRootLay.setBackgroundResource(R.drawable.bg_app_main_jscls);
        mHeaderView.setLeftIcon(R.drawable.ic_home_back_jscls);
        mHeaderView.setTitleColor(Color.WHITE);

        // commitAllowingStateLoss lets the transaction run even if the activity state was saved
        // during the 500 ms delay.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls)
                .replace(R.id.fl_result, JSCLSCommonCleanResultFragment.newInstance(
                        Html.fromHtml(getString(R.string.wifi_speed_test_result_title, mTvDownload.getText().toString())),
                        getString(R.string.wifi_speed_test_result_subtitle, SpeedFormatUtils.describeSpeed(lastSpeed)),
                        "网络测速",
                        autoStart,
                        SPEED_TEST_TYPE
                ))
                .commitAllowingStateLoss();
    }

    /**
     * Example: after CONNECTED, a DISCONNECTED state shows a toast and calls stopTest(false),
     * disabling the button. A later CONNECTED finds isTesting false and calls stopTest(true),
     * which enables the button again.
     */
    public class NetworkStateListener implements Observer<NetworkInfo.DetailedState> {

        @Override
        public void onChanged(NetworkInfo.DetailedState detailedState) {
            if (detailedState == NetworkInfo.DetailedState.DISCONNECTED) {
                if (lastNetworkState != null) {
                    ToastUtils.show("网络变化，停止测速");
                    stopTest(false);
                }
            } else if (detailedState == NetworkInfo.DetailedState.CONNECTED) {
                if (!isTesting && lastNetworkState != null) {
                    stopTest(true);
                }
            }
            lastNetworkState = detailedState;
        }
    }

    /**
     * The header back icon and the back-to-main path also go through here, so each of them opens
     * the full-screen activity once a result has been shown.
     */
    @Override
    public void finish() {
        if (resultShown) {
            JSCLSNativeAdWithFullScreenActivity.start(this, 0);
        }
        super.finish();
    }

    /**
     * With backToMain set, MainActivity is started in a new task and this screen finishes,
     * replacing the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (backToMain) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speed_test_jscls;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

}
