/*
 * Response type whose payload, Entry, declares no fields.
 */
package ralnoFen;

public class Slot extends api.ApiResponse<Slot.Entry> {

    public class Entry{

    }
}
