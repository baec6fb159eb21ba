/*
 * Caches, at prepare time, whether the device reports the live wallpaper feature;
 * isWallpaperAllowed stays false until prepare runs, which needs AppContext.init first.
 */
package app.modules.core.state.helper;

import android.content.pm.PackageManager;

import app.modules.core.context.AppContext;

/**
 * 主界面启动时记下设备的状态: 能否用动态壁纸。
 */
public class StateHelper {
    private static boolean wallpaperAllowed;

    public static void prepare() {
        wallpaperAllowed = AppContext.getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);
    }

    public static boolean isWallpaperAllowed() {
        return wallpaperAllowed;
    }
}
