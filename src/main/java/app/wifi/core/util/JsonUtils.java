/*
 * Converts objects to JSON by reflecting on their public fields, inherited ones included, and
 * reads JSON back into a new instance. toJson writes every non-static, non-null public field as it
 * is, but fromJson reads back only boolean and String fields.
 */
package app.wifi.core.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Turns a plain object's public fields (strings, booleans) into JSON and back.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (Field field : object.getClass().getFields()) {
                // Static fields and null values are skipped. On an error, the fields written so
                // far are still returned as JSON.
                if (!Modifier.isStatic(field.getModifiers()) && field.get(object) != null) {
                    json.put(field.getName(), field.get(object));
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Returns null when the text is null or not JSON of that class.
     */
    public static <T> T fromJson(String text, Class<T> clazz) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            // The class needs a public no-argument constructor. Any failure, bad JSON included,
            // returns null.
            T object = clazz.newInstance();
            for (Field field : clazz.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) {
                    continue;
                }
                Class<?> type = field.getType();
                String name = field.getName();
                // Fields of any other type keep their defaults, even when the JSON has them.
                if (type == boolean.class || type == Boolean.class) {
                    field.set(object, json.getBoolean(name));
                } else if (type == String.class) {
                    field.set(object, json.getString(name));
                }
            }
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
