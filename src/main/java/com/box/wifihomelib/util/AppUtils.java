/*
 * Reads this package's own version name from PackageManager. If NameNotFoundException is thrown,
 * it is caught and an empty string is returned instead of the exception propagating.
 */
package com.box.wifihomelib.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本应用的安装信息
 */
public class AppUtils {

    /** 已安装的版本名, 取不到时为空串 */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
