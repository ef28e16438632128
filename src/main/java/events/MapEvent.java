/*
 * Builds a named event whose params entry is the map copied into a JSONObject; a null map stores
 * null rather than an empty object.
 */
package events;

import java.util.Map;

import org.json.JSONObject;

public class MapEvent extends BaseEvent {
    public MapEvent(String name, Map<String, Object> params) {
        super(name);
        put("params", params == null ? null : new JSONObject(params));
    }
}
