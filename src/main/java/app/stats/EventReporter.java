/*
 * Two ways to log under the tag EventReporter: a builder (init, addParam, then reportOld), or the
 * static trackEvent, which appends its values after the id, each separated by a space.
 */
package app.stats;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import app.modules.core.context.AppContext;

/**
 * Statistics: each event is written to the log with its parameters. The files name no statistics
 * server, so nothing is sent.
 */
public class EventReporter {
    public static final String TAG = "EventReporter";

    public final String eventId;
    /**
     * Insertion-ordered, so params log in the order they were added; a repeated key replaces the
     * value in its original position.
     */
    public final Map<String, String> params = new LinkedHashMap<>();

    private EventReporter(String eventId) {
        this.eventId = eventId;
    }

    /** Starts an event that takes parameters before reportOld() logs it. */
    public static EventReporter init(String eventId) {
        return new EventReporter(eventId);
    }

    public EventReporter addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void reportOld() {
        // For example, init("x").addParam("a","1").addParam("b","2") logs "x {a=1, b=2}".
        Log.i(TAG, eventId + " " + params);
    }

    public static void trackEvent(String eventId, Object... values) {
        StringBuilder sb = new StringBuilder(eventId);
        for (Object value : values) {
            sb.append(' ').append(value);
        }
        Log.i(TAG, sb.toString());
    }

    /** Reports how long the start took, from the splash's start time. */
    public static void trackSplashEvent() {
        // Now is divided down to seconds to match startTime. For example, a start at 1000 s and
        // now 1,003,500 ms gives 3.
        trackEvent("splash_to_main", System.currentTimeMillis() / 1000 - AppContext.startTime);
    }
}
