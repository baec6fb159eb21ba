/*
 * Drives a timed step display. initData shows step 0 and posts StepTask. Each run of StepTask, one
 * STEP_DELAY apart, advances step and marks finished once step reaches the number of labels. It
 * then redraws and reposts itself until finished. Subclasses override getSteps to change the
 * labels, and the label count sets the length of the run. onDestroy removes the pending task, and
 * when isAuto is set, back is ignored until finished.
 */
package com.box.wifihomelib.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.lib.util.ThreadUtils;
import app.stats.EventReporter;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

/**
 * Wi-Fi optimize page: runs its optimize steps one after another for the network given by SSID,
 * then shows the page as done. Started automatically (isAuto), back waits for the end.
 */
public class JSCLSWifiOptimizeActivity extends JSCLSBaseActivity {
    /**
     * Delay between steps as passed to ThreadUtils.postDelayed; three labels finish after three
     * delays.
     */
    public static final long STEP_DELAY = 800L;

    public JSCLSCommonHeaderView mHeaderView;
    public TextView mTvSsid;
    public TextView mTvState;
    public boolean isAuto;
    public boolean finished;
    /**
     * Index of the running step. It equals the label count once finished.
     */
    public int step;
    /**
     * A single task instance is posted and removed, so removeCallbacks in onDestroy matches the
     * pending post.
     */
    public final Runnable stepTask = new StepTask();

    public static void start(Context context, String ssid, boolean isAuto) {
        start(context, ssid, isAuto, false);
    }

    /**
     * fromGuide: opened from the optimize guide dialog.
     */
    public static void start(Context context, String ssid, boolean isAuto, boolean fromGuide) {
        Intent intent = new Intent(context, JSCLSWifiOptimizeActivity.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("isAuto", isAuto);
        intent.putExtra("fromGuide", fromGuide);
        // Goes through startPage, so a context that is not an activity also works.
        startPage(context, intent);
    }

    public static void startWithSsid(Context context, String ssid, boolean isAuto) {
        start(context, ssid, isAuto);
    }

    /**
     * A context that is no activity needs a new task to start a page.
     */
    public static void startPage(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_optimize_jscls;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    public String[] getSteps() {
        return new String[]{"检测WiFi信号", "优化信号通道", "提升连接稳定性"};
    }

    @Override
    public void initView() {
        mHeaderView = findViewById(R.id.tool_bar);
        mTvSsid = findViewById(R.id.tv_optimize_ssid);
        mTvState = findViewById(R.id.tv_optimize_state);
        mHeaderView.setOnIconClickListener(new BackClickListener());
        isAuto = getIntent().getBooleanExtra("isAuto", false);
        String ssid = getIntent().getStringExtra("ssid");
        // An empty or missing ssid shows the disconnected text instead.
        mTvSsid.setText(TextUtils.isEmpty(ssid) ? getString(R.string.wifi_status_disconnected) : ssid);
        if (getIntent().getBooleanExtra("fromGuide", false)) {
            EventReporter.trackEvent("wifi_optimize_guide_start", true);
        }
    }

    @Override
    public void initData() {
        // Draws the first step at once so the text is not empty during the first delay.
        showStep();
        ThreadUtils.postDelayed(stepTask, STEP_DELAY);
    }

    /**
     * The finished steps ticked, the running one with dots; at the end the done text.
     */
    public void showStep() {
        String[] steps = getSteps();
        StringBuilder text = new StringBuilder();
        // Shows labels 0 through step, capped at the label count. With three labels and step 1
        // this gives "✓ 检测WiFi信号" then "优化信号通道…". At step 3 all three labels are ticked.
        for (int i = 0; i < steps.length && i <= step; i++) {
            text.append(i < step ? "✓ " + steps[i] : steps[i] + "…").append('\n');
        }
        if (finished) {
            text.append(getString(R.string.wifi_optimize_done));
        }
        // trim drops the trailing newline left by the loop when no done text follows.
        mTvState.setText(text.toString().trim());
    }

    @Override
    public void onBackPressed() {
        // an automatic run ends before the page can be left
        if (!isAuto || finished) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending step so it does not run against views of a destroyed page.
        ThreadUtils.removeCallbacks(stepTask);
        super.onDestroy();
    }

    public class StepTask implements Runnable {
        @Override
        public void run() {
            step++;
            // For example, with three labels the third run sets step to 3 and finished to true, so
            // no further post is made.
            finished = step >= getSteps().length;
            showStep();
            if (!finished) {
                // The task reposts itself, so only one step is pending at a time.
                ThreadUtils.postDelayed(this, STEP_DELAY);
            }
        }
    }

    public class BackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {
        @Override
        public void onIconClick(View v) {
            // The icon goes through onBackPressed, so an automatic run blocks it until finished,
            // as it does the back key.
            onBackPressed();
        }
    }
}
