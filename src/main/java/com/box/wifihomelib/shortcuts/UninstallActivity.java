/*
 * Shows a Lottie loading animation under a translucent status bar, records "loading_begin", then
 * finishes itself after a fixed delay: 3000 ms on devices DeviceChecks reports as low-end, 5000 ms
 * otherwise. Back presses are ignored, so the delayed task is what normally closes it.
 */
package com.box.wifihomelib.shortcuts;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.box.common.device.DeviceChecks;
import app.stats.EventReporter;

import com.box.wifihomelib.R;

public class UninstallActivity extends AppCompatActivity {
    public LottieAnimationView loadingView;

    @Override
    public void finish() {
        super.finish();
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.clearAnimation();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_shortcot);
        loadingView = findViewById(R.id.loadingView);
        loadingView.playAnimation();
        EventReporter.trackEvent("loading_begin");
        int delayMillis;
        if (DeviceChecks.isLowEndDevice()) {
            delayMillis = 3000;
        } else {
            delayMillis = 5000;
        }
        // Posted on the view, so the delayed finish runs on the UI thread.
        loadingView.postDelayed(() -> this.finish(), delayMillis);
    }

    @Override
    public void onBackPressed() {
        //禁止后退
    }
}
