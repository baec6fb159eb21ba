/*
 * Returns the package name of the app-wide context, used as the app id.
 */
package app.config;

import app.modules.core.context.AppContext;

/**
 * 应用信息
 */
public class AppInfo {
    /** 应用id, 即包名 */
    public static String getAppId() {
        return AppContext.getContext().getPackageName();
    }
}
