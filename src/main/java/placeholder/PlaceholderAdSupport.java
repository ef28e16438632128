/*
 * Empty class with no fields or methods to call.
 */
package placeholder;

public class PlaceholderAdSupport {
}
