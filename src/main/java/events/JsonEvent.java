/*
 * Builds a named event whose params entry holds the given JSON object as passed.
 */
package events;

import org.json.JSONObject;

public class JsonEvent extends BaseEvent {
    public JsonEvent(String name, JSONObject json) {
        super(name);
        put("params", json);
    }
}
