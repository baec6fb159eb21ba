/*
 * fitStatusBar delegates to StatusBarUtils.setStatusBarPadding, so each view is padded only once.
 */
package app.util;

import android.content.Context;
import android.view.View;

/**
 * 视图工具: 标题栏让出状态栏的高度
 */
public class ViewUtils {
    public static void fitStatusBar(Context context, View view) {
        StatusBarUtils.setStatusBarPadding(context, view);
    }
}
