/*
 * Provides typed getters over org.json that return a caller-supplied default instead of throwing.
 * It also has a put that skips null values and a converter from JSON object text to a map of
 * strings. Each getter checks has(key) first and swallows any exception from the typed read. An
 * absent key, a value that cannot be coerced and a null object therefore all yield the default.
 */
package ValriVo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonUtils {

    /**
     * Example: {"n":"5"} gives 5 because org.json coerces numeric strings; {"n":"x"} throws
     * inside, and the default is returned.
     */
    public static int getInt(JSONObject object, String key, int defaultValue) {
        try {
            if (object.has(key)) {
                return object.getInt(key);
            }
        } catch (Exception e) { }
        return defaultValue;
    }

    public static long getLong(JSONObject object, String key, long defaultValue) {
        try {
            if (object.has(key)) {
                return object.getLong(key);
            }
        } catch (Exception e) { }
        return defaultValue;
    }

    public static double getDouble(JSONObject object, String key, double defaultValue) {
        try {
            if (object.has(key)) {
                return object.getDouble(key);
            }
        } catch (Exception e) { }
        return defaultValue;
    }

    /**
     * Accepts true and false, or the strings "true" and "false" in any case; any other value gives
     * the default.
     */
    public static boolean getBoolean(JSONObject object, String key, boolean defaultValue) {
        try {
            if (object.has(key)) {
                return object.getBoolean(key);
            }
        } catch (Exception e) { }
        return defaultValue;
    }

    public static String getString(JSONObject object, String key, String defaultValue) {
        try {
            if (object.has(key)) {
                // A non-string value comes back as its text, so the number 5 is returned as "5".
                return object.getString(key);
            }
        } catch (Exception e) { }
        return defaultValue;
    }

    public static JSONArray getJSONArray(JSONObject object, String key, JSONArray defaultValue) {
        try {
            if (object.has(key)) {
                // A value of another type, such as a string, throws inside and gives the default.
                return object.getJSONArray(key);
            }
        } catch (Exception e) { }
        return defaultValue;
    }

    public static JSONObject getJSONObject(JSONObject object, String key, JSONObject defaultValue) {
        try {
            if (object.has(key)) {
                return object.getJSONObject(key);
            }
        } catch (Exception e) { }
        return defaultValue;
    }

    // Puts the value unless it is null; a JSON error is dropped.
    public static void put(JSONObject object, String key, Object value) {
        try {
            if (value != null) object.put(key, value);
        } catch (Exception e) { }
    }

    // A JSON object's members as strings; null if the text is not a JSON object.
    public static Map<String, String> toStringMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            // Each value is stored as its string form, so nested objects and arrays appear as JSON
            // text; keys in a JSONObject are unique, so no entry is overwritten.
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (Exception e) {
            // Null input and malformed text both end here.
            return null;
        }
    }
}
