/*
 * Unchecked, so callers need not declare it; it carries the given message and the underlying
 * cause.
 */
package errors;

// Thrown when a reflective member cannot be made accessible.
public class ReflectionException extends RuntimeException {
    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
