/*
 * Shared debounce gate. isClickAllowed compares elapsed realtime with the last click it allowed,
 * and is synchronized so callers on different threads agree.
 */
package app.common.lib.util;

import android.os.SystemClock;

/**
 * Lets one click through per interval.
 */
public class FastClickHelper {
    public static final long INTERVAL = 500;
    private static final FastClickHelper INSTANCE = new FastClickHelper();
    /**
     * Starting one interval back lets the first click through even shortly after boot.
     */
    private long lastClick = -INTERVAL;

    public static FastClickHelper getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // Example: a click at 1000 is allowed, one at 1300 is rejected and one at 1500 is allowed;
        // a rejected click does not move the window.
        if (now - lastClick < INTERVAL) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
