/*
 * Builds a named event that carries a single text entry.
 */
package events;

public class TextEvent extends BaseEvent {
    public TextEvent(String name, String text) {
        super(name);
        put("text", text);
    }
}
