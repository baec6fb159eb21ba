/*
 * Initialises AppContext and DimenUtils when the process starts, then asks BaseConfigManager for
 * the base config.
 */
package com.box.wifihomelib.application;

import android.app.Application;

import app.modules.core.context.AppContext;
import app.modules.core.util.DimenUtils;

import com.box.wifihomelib.config.BaseConfigManager;

/**
 * The app: sets up the context holder that the helpers read before any page starts.
 */
public class LauncherApplication extends Application {
    /** True while the main page runs. */
    public static boolean isAppRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel, device and notification helpers read AppContext.getContext(), so this must
        // run before any of them.
        AppContext.init(this);
        DimenUtils.init(this);
        // 请求并缓存基础配置(广告位开关和广告源)
        BaseConfigManager.getInstance().requestBaseConfig();
    }
}
