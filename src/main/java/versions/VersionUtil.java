/*
 * Reads the java.version property and keeps its leading number, skipping a leading "1." so both
 * numbering schemes give the major version.
 */
package versions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Major version of the running Java: "1.8.0_x" -> 8, "17.0.2" -> 17; Android reports "0".
public final class VersionUtil {
    public static int getMajorJavaVersion() {
        Matcher m = Pattern.compile("^(?:1\\.)?(\\d+)").matcher(String.valueOf(System.getProperty("java.version")));
        // With no match, including a missing property that String.valueOf turns into "null", the
        // result is 6.
        return m.find() ? Integer.parseInt(m.group(1)) : 6;
    }
}
