/*
 * register only logs wifi_box_register through EventReporter.
 */
package app.modules.core.util;

import app.stats.EventReporter;

/**
 * "wifi_box_register" 打开时, 开屏页上报一次注册。
 */
public class RegisterUtils {
    public static void register() {
        EventReporter.trackEvent("wifi_box_register");
    }
}
