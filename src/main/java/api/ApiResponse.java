/*
 * Plain public fields with no checks; data takes the payload type T.
 */
package api;

// Base of the server's JSON replies (model/, ralnoFen/): status code (0 = success), message and typed payload.
public class ApiResponse<T> {
    public long code;
    public String message;
    public T data;
}
