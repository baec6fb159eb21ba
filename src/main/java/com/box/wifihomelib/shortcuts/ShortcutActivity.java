/*
 * Opens and closes at once without a layout: onCreate sets a translucent status bar, records a
 * "shortcut_show" event carrying the current hide-icon switch value, and finishes before the
 * screen is drawn.
 */
package com.box.wifihomelib.shortcuts;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.stats.EventReporter;

import com.box.wifihomelib.config.BaseConfigManager;

public class ShortcutActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        EventReporter.trackEvent("shortcut_show", BaseConfigManager.getInstance().getHideIconSwitch());
        finish();
    }

    @Override
    public void onBackPressed() {
        //禁止后退
    }
}
