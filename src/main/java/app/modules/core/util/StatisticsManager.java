/*
 * A singleton switch. enabled starts false, so report logs app_active only after setEnabled(true).
 * The flag lives only in memory and resets with the process.
 */
package app.modules.core.util;

import app.stats.EventReporter;

/**
 * 统计开关和启动时的活跃上报。
 */
public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private boolean enabled;

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** 打开统计时上报一次活跃 */
    public void report() {
        if (enabled) {
            EventReporter.trackEvent("app_active");
        }
    }
}
