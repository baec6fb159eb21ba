/*
 * Thin wrapper over one private SharedPreferences file, opened by name through the app-wide
 * context, that reads longs and writes longs and booleans.
 */
package app.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.modules.core.context.AppContext;

/**
 * A named preference store.
 */
public class PrefsStore {
    private final SharedPreferences prefs;

    private PrefsStore(String name) {
        prefs = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsStore of(String name) {
        // Each call builds a new wrapper; two wrappers with the same name work on the same
        // preference file.
        return new PrefsStore(name);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        // apply queues the write to disk in the background and returns at once, so no success
        // result is reported.
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
