/*
 * Subclasses call put in their constructors after super, which has already stored the name and the
 * time in milliseconds.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

// An analytics event for the upload queue: its name and values as one JSON object.
public abstract class BaseEvent {
    private final JSONObject json = new JSONObject();

    protected BaseEvent(String name) {
        put("name", name);
        put("time", System.currentTimeMillis());
    }

    protected void put(String key, Object value) {
        try {
            // null becomes JSONObject.NULL, so the key stays in the object instead of being
            // removed by org.json's put.
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // A JSON error is printed and the value is skipped, so building the event never fails
            // because of it.
            e.printStackTrace();
        }
    }

    /**
     * Returns the live object, so later puts still show in it.
     */
    public JSONObject toJSONObject() {
        return json;
    }
}
