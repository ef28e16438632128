/*
 * Polls a condition every 10 ms and idles the main looper between checks, so replies posted there
 * get delivered; it fails the calling test with "timed out" once 10 s have passed.
 */
package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

// Waits up to 10 s for a condition that the server stand-in's replies make true, running the main looper meanwhile.
public final class Wait {
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
