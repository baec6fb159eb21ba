/*
 * Pads the toolbar by the status bar height through StatusBarUtils, so its content is not drawn
 * under the status bar.
 */
package app.common.core.util;

import android.app.Activity;
import android.view.View;

import app.util.StatusBarUtils;

/**
 * 聊天清理页的标题栏: 让出状态栏的高度
 */
public class ChatToolbarHelper {

    public static void setup(Activity activity, View toolbar) {
        StatusBarUtils.setStatusBarPadding(activity, toolbar);
    }
}
