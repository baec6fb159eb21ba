/*
 * Holds one process-wide application Context, set by init, plus a splash start time that
 * EventReporter reads; getInstance and getContext return the same object.
 */
package app.modules.core.context;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application context for helpers that have no context of their own.
 */
public class AppContext {
    /** Start time of the splash, in seconds. */
    public static long startTime;

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getInstance() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        // Throws a NullPointerException if init has not run yet.
        return context.getResources();
    }
}
