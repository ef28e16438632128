/*
 * Response type whose payload, Key, declares no fields and only an empty constructor.
 */
package ralnoFen;

public class Lookup extends api.ApiResponse<Lookup.Key> {

    public class Key {
        public Key() {

        }
    }
}
