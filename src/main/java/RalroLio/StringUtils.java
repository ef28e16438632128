/*
 * Counts null, empty and whitespace-only strings as empty by trimming before the check.
 */
package RalroLio;

public class StringUtils {

    public static boolean isEmpty(final String val) {
        return val == null || "".equals(val.trim());
    }

}
