/*
 * Runs the post-clean screen. When JSCLSCleanActivity.pendingCleanSize is 0, it goes straight to
 * the clear-after ad flow. Otherwise it plays a cleaning animation while CleanViewModel scans for
 * rubbish. The finish animation starts only after both the 2200 ms timer and the first scan size
 * have arrived, and it also shows the cleaned size and a running total kept in preferences. When
 * the finish animation ends, the ad flow runs. finish() resets the static size. The Back key is
 * swallowed, and returning after a pause closes the screen if ControlManager disallows the
 * location.
 */
package com.box.wifihomelib.view.activity;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.animation.Animator;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;
import app.modules.core.ad.AdManager;
import app.modules.core.ad.listener.AdListener;
import app.modules.core.ad.listener.PreloadCallback;
import app.util.FileSizeFormatter;
import app.core.common.util.PrefsStore;
import app.util.RandomUtils;
import app.core.common.util.config.ConfigStore;
import app.activity.util.ActivityJumper;
import app.core.common.base.SimpleAnimatorListener;
import app.stats.EventReporter;
import app.viewmodel.CleanViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.R2;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.config.control.ControlManager;
import com.zenreren.adsdk.utils.JkLogUtils;

public class JSCLSCleanActivity extends JSCLSBaseActivity implements AdListener {

    @BindView(R2.id.layout_out_cleanup)
    public ConstraintLayout layoutOutCleanup;
    @BindView(R2.id.tv_all_clean)
    public TextView mTvAllClean;
    @BindView(R2.id.tv_all_clean_desc)
    public TextView mTvAllCleanDesc;
    @BindView(R2.id.tv_rubbish)
    public TextView mTvRubbish;
    @BindView(4887)
    public TextView mTvCleanDetail;
    @BindView(4326)
    public LottieAnimationView mCleanAnimation;
    @BindView(4332)
    public LottieAnimationView mFinishAnimation;

    /**
     * Written by JSCLSChatCleanActivity before this screen opens; 0 selects the path without
     * animation, and finish() sets it back to 0.
     */
    public static long pendingCleanSize;
    /**
     * Set in onPause so that onResume can tell a return from the first start.
     */
    public boolean paused;

    /**
     * Bound to the main looper so that finishRunnable touches views on the UI thread; onDestroy
     * removes it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public boolean scanDone = false;

    public boolean animationDone = false;

    public String locationCode;

    public CleanViewModel viewModel;

    /**
     * Both observers are attached before startScan, so the first emissions reach SizeObserver and
     * TextObserver. rubbishName is a static LiveData on CleanViewModel, tied here to this
     * activity's lifecycle.
     */
    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(CleanViewModel.class);
        viewModel.scanSize.observe(this, new SizeObserver());
        CleanViewModel.rubbishName.observe(this, new TextObserver());
        viewModel.startScan(CleanViewModel.TYPE_RUBBISH);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_clean_jscls;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            locationCode = intent.getStringExtra("locationCode");
        }
        // The event is tracked only when a non-empty locationCode came with the intent.
        if (!TextUtils.isEmpty(locationCode)) {
            EventReporter.trackEvent("out_cleanup", locationCode, false);
        }
        JkLogUtils.e("LJQ", "CleanActivity initView");
        mCleanAnimation.setRepeatCount(150);
        mFinishAnimation.addAnimatorListener(new FinishAnimatorListener());

        // A size of 0 hides the cleaning animation and skips scanning entirely; the ad flow runs
        // only if the activity is not already finishing.
        if (pendingCleanSize == 0) {
            mCleanAnimation.setVisibility(View.INVISIBLE);
            if (!isFinishing()) {
                //显示清理完成广告
                showClearAfterAd();
            }
        } else {
            startCleanAnimation();
        }

        // The layout must hold focus for BackKeyListener to receive key events.
        layoutOutCleanup.setFocusable(true);
        layoutOutCleanup.setFocusableInTouchMode(true);
        layoutOutCleanup.requestFocus();
        layoutOutCleanup.setOnKeyListener(new BackKeyListener());

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initData() {

    }

    /**
     * The finish view needs two signals: the 2200 ms timer sets animationDone, and the first
     * scanSize emission sets scanDone. Whichever arrives second shows the view.
     */
    private void startCleanAnimation() {
        // Both flags are reset after observing and before the timer is posted, so an earlier value
        // cannot count toward this run.
        observeViewModel();
        scanDone = false;
        animationDone = false;
        handler.postDelayed(finishRunnable, 2200);
        resetCleanAnimation();
    }

    /**
     * Rewinds to progress 0 so the cleaning animation always starts from its first frame.
     */
    private void resetCleanAnimation() {
        mCleanAnimation.setVisibility(View.VISIBLE);
        mFinishAnimation.setVisibility(View.INVISIBLE);
        mCleanAnimation.setProgress(0f);
        mCleanAnimation.playAnimation();
    }

    /**
     * When ControlManager allows the location, the clearafter ad is preloaded, the result is saved
     * under show_reward_video, and the activity finishes in both callbacks. The jump to the
     * cleaned-finish screen happens in every case, right after the preload is requested and not
     * after its callback.
     */
    public void showClearAfterAd() {
        if (ControlManager.getInstance().canShow(locationCode)) {
            String currentTagCode = "clearafter";
            AdManager.getInstance().preload(JSCLSCleanActivity.this, currentTagCode, new PreloadCallback() {
                @Override
                public void preloadSuccess() {
                    ConfigStore.getInstance().put("show_reward_video", true);
                    finish();
                }

                @Override
                public void preloadFailed(String errorMsg) {
                    ConfigStore.getInstance().put("show_reward_video", false);
                    finish();
                }
            });
        }
        ActivityJumper.jumpCleanedFinish(JSCLSCleanActivity.this, locationCode, false);
    }

    /**
     * Shows the formatted size in mTvRubbish and the item name in mTvCleanDetail.
     */
    public void showRubbish(String name, long size) {
        mTvRubbish.setText(FileSizeFormatter.format(size));
        mTvCleanDetail.setText(name);
    }

    public Runnable finishRunnable = new FinishRunnable();

    public class FinishRunnable implements Runnable {

        @Override
        public void run() {
            animationDone = true;
            tryShowFinish();
        }
    }

    public class SizeObserver implements Observer<Long> {

        @Override
        public void onChanged(Long size) {
            onScanSize(size);
        }
    }

    public class TextObserver implements Observer<String> {

        /**
         * The size is read from the view model when the name changes, not delivered together with
         * the name.
         */
        @Override
        public void onChanged(String name) {
            showRubbish(name, viewModel.getRubbishSize());
        }
    }

    /**
     * Clears the static size on every close, so a later visit without a new hand-off takes the
     * zero path.
     */
    @Override
    public void finish() {
        super.finish();
        pendingCleanSize = 0;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdShow() {
        // Records under OutFinishActivity that the ad was shown.
        ConfigStore.getInstance().put("OutFinishActivity", true);
    }

    @Override
    public void onAdClose() {
        finish();
    }

    /**
     * Only the arrival of a size counts; its value is not used here.
     */
    public void onScanSize(long size) {
        scanDone = true;
        tryShowFinish();
    }

    /**
     * Nothing happens until both scanDone and animationDone are true, so the calls from the timer
     * and from the scan meet here regardless of which comes first.
     */
    public void tryShowFinish() {
        if (scanDone && animationDone) {
            mTvAllCleanDesc.setVisibility(View.INVISIBLE);
            mTvAllClean.setVisibility(View.INVISIBLE);
            mCleanAnimation.setVisibility(View.INVISIBLE);
            mFinishAnimation.setVisibility(View.VISIBLE);
            mTvRubbish.setVisibility(View.INVISIBLE);
            mTvCleanDetail.setVisibility(View.INVISIBLE);
            mFinishAnimation.setProgress(0);
            mFinishAnimation.playAnimation();
            showCleanResult();
        }
    }

    /**
     * Both labels start at zero scale before their animate chains run. The percentage is random,
     * between 35 and 75. The stored running total grows by pendingCleanSize: a stored 100 with a
     * pending 50 shows and saves 150.
     */
    private void showCleanResult() {
        mTvAllClean.setScaleX(0f);
        mTvAllClean.setScaleY(0f);
        mTvAllCleanDesc.setScaleX(0f);
        mTvAllCleanDesc.setScaleY(0f);

        ViewCompat.animate(mTvAllClean)
                .scaleX(1f).scaleY(1f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .start();

        ViewCompat.animate(mTvAllCleanDesc)
                .scaleX(1f).scaleY(1f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .start();

        String allCleanSize = FileSizeFormatter.format(pendingCleanSize);
        mTvAllClean.setText(Html.fromHtml(getString(R.string.clean_common_all_clean, allCleanSize)));

        String percent = RandomUtils.nextInt(35, 75) + "%";
        long storedTotal = PrefsStore.of("cleaner_cache")
                .getLong("key_all_clean_size", 0l);
        String storeSize = FileSizeFormatter.format(pendingCleanSize + storedTotal);

        mTvAllCleanDesc.setText(getString(R.string.clean_common_all_clean_desc, percent, storeSize));

        PrefsStore.of("cleaner_cache")
                .putLong("key_all_clean_size", storedTotal + pendingCleanSize);

        // The cleaned-size line becomes visible only for a positive pending size, and the
        // description line only for a positive stored total.
        if (pendingCleanSize > 0L) {
            mTvAllClean.setVisibility(View.VISIBLE);
        }
        if (storedTotal + pendingCleanSize > 0L) {
            mTvAllCleanDesc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdError(String errorMsg) {
        // An ad error is recorded under the same OutFinishActivity key as a shown ad, then the
        // activity closes.
        ConfigStore.getInstance().put("OutFinishActivity", true);
        finish();
    }

    /**
     * Returning true on a Back key press consumes it, so Back cannot leave this screen while the
     * layout has focus; other keys and key releases pass through.
     */
    public class BackKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // BACK键返回
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * When the finish animation ends, the ad flow runs and the animation is hidden, unless the
     * activity is already finishing.
     */
    public class FinishAnimatorListener extends SimpleAnimatorListener {

        @Override
        public void onAnimationEnd(Animator animator) {
            if (!isFinishing()) {
                //结束后显示清理完成广告
                showClearAfterAd();
                mFinishAnimation.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(finishRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Only a resume after a pause is checked: if ControlManager no longer allows the location, the
     * screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            if (!ControlManager.getInstance().canShow(locationCode)) {
                finish();
            }
        }
    }
}
