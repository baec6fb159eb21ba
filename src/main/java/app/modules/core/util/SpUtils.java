/*
 * Reads and writes the private preferences file wifi_home_sp through AppContext, which must
 * already be initialised. Every write uses apply, so the value is visible in memory at once and
 * saved to disk later.
 */
package app.modules.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.modules.core.context.AppContext;

/**
 * The app's default preferences.
 */
public class SpUtils {
    public static final String NAME = "wifi_home_sp";

    public static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Stores a Boolean, Integer or any other value as its string. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, Long and Float included, is stored as its string, so it must be read
            // back with getString; null is stored as "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
