/*
 * Response type whose payload, Stamp, carries a single long timestamp.
 */
package ralnoFen;

public class Ticket extends api.ApiResponse<Ticket.Stamp> {

    public class Stamp {
        @json.JsonKey(value = "")
        public long timestamp;
    }
}
