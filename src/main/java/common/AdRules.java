/*
 * Makes one random draw per call; isAllowed turns a percent into odds.
 */
package common;

import java.util.Random;

// Lets through the given percent of ad show requests.
public class AdRules {
    private static final Random RANDOM = new Random();

    public static boolean isAllowed(int percent) {
        // With percent 30 the request passes when the draw is 0..29; at 0 or below it never
        // passes.
        return percent >= 100 || RANDOM.nextInt(100) < percent;
    }
}
