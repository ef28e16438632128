/*
 * A process-wide singleton whose two synchronized methods share one map, so checks made from
 * different threads are applied one after another.
 */
package filter;

import java.util.HashMap;
import java.util.Map;

// Drops an event that repeats the previous one of the same name with the same values.
public class EventFilter {
    private static final EventFilter INSTANCE = new EventFilter();
    /**
     * Last value seen per event name, as text; it gains an entry for each new name and is never
     * cleared.
     */
    private final Map<String, String> last = new HashMap<>();

    public static EventFilter getInstance() {
        return INSTANCE;
    }

    public synchronized boolean allowMap(String name, Map<String, Object> params) {
        // The map is compared through its toString, so the same entries in a different iteration
        // order count as a change.
        return allowPair(name, String.valueOf(params));
    }

    public synchronized boolean allowPair(String name, String value) {
        // put stores the new value even when the call is refused, and returns the old one; the
        // first call for a name gets null and passes. E.g. ("a","1") passes, ("a","1") again is
        // refused, ("a","2") passes. A null value is kept as "null", so it matches a literal
        // "null".
        return !String.valueOf(value).equals(last.put(name, String.valueOf(value)));
    }
}
