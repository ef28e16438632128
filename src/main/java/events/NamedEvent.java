/*
 * Builds a named event that carries a single path entry.
 */
package events;

public class NamedEvent extends BaseEvent {
    public NamedEvent(String name, String path) {
        super(name);
        put("path", path);
    }
}
