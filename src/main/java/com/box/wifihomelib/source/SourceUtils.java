/*
 * Writes and reads the entrance source as an int Intent extra under KEY_SOURCE. An intent without
 * that extra reads as SOURCE_APP. Such an intent therefore counts as opened inside the app, is not
 * external and gets no cancel button.
 */
package com.box.wifihomelib.source;

import android.content.Intent;

/**
 * 页面的入口来源, 随 Intent 传递。0 为应用内打开, 其他为从应用外(通知、弹窗等)打开。
 */
public class SourceUtils {
    public static final String KEY_SOURCE = "key_entrance_source";
    public static final int SOURCE_APP = 0;

    public static void putSource(Intent intent, int source) {
        intent.putExtra(KEY_SOURCE, source);
    }

    public static int getSource(Intent intent) {
        return intent.getIntExtra(KEY_SOURCE, SOURCE_APP);
    }

    /**
     * 从应用外打开的页面
     */
    public static boolean isExternal(int source) {
        return source != SOURCE_APP;
    }

    /**
     * 从应用外打开的页面显示取消按钮
     */
    public static boolean canCancel(int source) {
        return isExternal(source);
    }
}
