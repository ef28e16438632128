/*
 * Adds a count field to the base event's name and time.
 */
package events;

public class CountEvent extends BaseEvent {
    public CountEvent(String name, int count) {
        super(name);
        put("count", count);
    }
}
