/*
 * Shows a "hot_splash" splash ad in a full-screen container, then opens the extra-functions screen
 * with the launching notification flag and finishes. The canJump flag gates leaving: jumpToMain
 * leaves when the gate is open, and when it is closed it only opens it for the next call. onPause
 * closes the gate and onResume opens it again. After a pause during which an ad was shown,
 * onResume also schedules a jump 100 ms later, so the screen still moves on when the user returns.
 */
package com.box.wifihomelib.notification;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.modules.core.ad.AdManager;
import app.modules.core.ad.listener.AdCallback;
import app.modules.core.context.AppContext;
import com.gyf.immersionbar.ImmersionBar;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.main.JSCLSWifiExtraFunctionsFragment;
import com.zenreren.adsdk.utils.JkLogUtils;

public class HotSplashActivity extends FragmentActivity {
    /**
     * Container the ad SDK draws into; set in initViews before loadSplashAd runs.
     */
    public FrameLayout splashContainer;
    /**
     * True between onPause and the next onResume; onResume reads it to tell a return from a first
     * start.
     */
    public boolean paused = false;
    /**
     * Gate for jumpToMain: false closes it, so one call is needed to arm it and a second to leave.
     */
    public boolean canJump = false;
    /**
     * Set only by onAdShown and never cleared; it decides whether onResume schedules a jump.
     */
    public boolean adShown;
    /**
     * Value of the "notification_flag" extra, 0 when the extra or intent is missing; passed on to
     * the next screen.
     */
    public int splashFrom;

    private void loadSplashAd() {
        AdManager.getInstance().showSplashAd(this, splashContainer, "hot_splash", new AdCallback() {
            @Override
            public void onAdShown() {
                adShown = true;
            }

            @Override
            public void onAdClose() {
                // Leaves at once: onResume has opened the gate, or the ad was never shown. While
                // the screen is paused, this call only arms the gate.
                if (!adShown) {
                    canJump = true;
                }
                jumpToMain();
            }

            @Override
            public void onAdError(String reason) {
                // Opens the gate before the call so an error leaves at once, even while paused.
                canJump = true;
                jumpToMain();
            }

            @Override
            public void onAdSkip() {
                // A skip is treated like an error: the gate is forced open and the screen leaves
                // immediately.
                canJump = true;
                jumpToMain();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed(String errorId, String reason) {

            }
        });


    }

    private void initViews() {
        splashContainer = findViewById(R.id.splash_container);
        // Both progress views are hidden; this screen shows only the ad container.
        findViewById(R.id.tv_splash_progress).setVisibility(View.GONE);
        findViewById(R.id.pb_splah_progress).setVisibility(View.GONE);

    }

    /**
     * Called from the ad callbacks and the delayed task in onResume; whichever call finds the gate
     * open performs the single navigation and finish.
     */
    private void jumpToMain() {
        if (canJump) {
            JkLogUtils.e("DEV", "HotSplashActivity splashFrom:" + splashFrom);

            JSCLSWifiExtraFunctionsFragment.openByNotificationFlag(this, splashFrom);
            overridePendingTransition(R.anim.a6_jscls, R.anim.a__jscls);
            finish();
        } else {
            // Closed gate (e.g. ad closed while paused): only arm it, so the next call leaves.
            canJump = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused && adShown) {
            if (splashContainer != null) {
                // The runnable sets canJump again itself, so the jump still happens 100 ms later
                // even if another pause closed the gate in between.
                splashContainer.postDelayed(() -> {
                    canJump = true;
                    jumpToMain();

                }, 100);
            }
        }
        paused = false;
        // Reopened on every resume, so a callback arriving while the screen is visible leaves on
        // its first call.
        canJump = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Portrait is requested on every API level except 26 (O), before super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_activity_final_splash_hot_jscls);
        Intent intent = getIntent();
        if (intent != null) {
            splashFrom = intent.getIntExtra("notification_flag", 0);
        }
        // Views are looked up before loadSplashAd because the ad call needs splashContainer.
        AppContext.init(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initViews();
        loadSplashAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
