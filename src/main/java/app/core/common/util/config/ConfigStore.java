/*
 * A single process-wide map of config values held in memory only, so values are lost when the
 * process ends, and readers fall back to a default.
 */
package app.core.common.util.config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide key-value config, kept in memory for the app's run.
 */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        // ConcurrentHashMap rejects null keys and values, so a null here throws
        // NullPointerException.
        values.put(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        Object value = values.get(key);
        // Gives def when the key is missing or holds a non-Boolean, e.g. a stored String "true"
        // still yields def.
        return value instanceof Boolean ? (Boolean) value : def;
    }
}
