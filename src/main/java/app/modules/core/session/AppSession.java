/*
 * A singleton stopwatch: start stores wall-clock milliseconds, and close logs the elapsed whole
 * seconds as app_session.
 */
package app.modules.core.session;

import app.stats.EventReporter;

/**
 * 一次使用: 主界面打开时开始, 退出应用时结束并上报时长 (秒)。
 */
public class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    private long startTime;

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void close() {
        // Zero means no open session, so a close without a start, or a second close, logs nothing.
        // For example, 65,400 ms logs 65.
        if (startTime > 0) {
            EventReporter.trackEvent("app_session", (System.currentTimeMillis() - startTime) / 1000);
            startTime = 0;
        }
    }
}
