/*
 * Colors the status bar, then pads the header view by the status bar height; the trailing 0 is
 * passed to setStatusBarColor as it is.
 */
package app.common.core.util;

import android.app.Activity;
import android.view.View;

import app.util.StatusBarUtils;

/**
 * 页面标题栏: 状态栏颜色, 标题栏让出状态栏高度
 */
public class ToolbarHelper {

    public static void setup(Activity activity, int statusBarColor, View headerView) {
        StatusBarUtils.setStatusBarColor(activity, statusBarColor, 0);
        StatusBarUtils.setStatusBarPadding(activity, headerView);
    }
}
