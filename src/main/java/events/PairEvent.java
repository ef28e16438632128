/*
 * Builds a named event that carries a single key entry.
 */
package events;

public class PairEvent extends BaseEvent {
    public PairEvent(String name, String key) {
        super(name);
        put("key", key);
    }
}
