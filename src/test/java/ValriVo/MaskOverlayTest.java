/*
 * Builds a plain activity and shows the MaskOverlay singleton in a fresh FrameLayout, expecting
 * one child with a bitmap background. It then hides the overlay and idles the main looper for a
 * second before expecting the child gone, so the removal may be delayed.
 */
package ValriVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MaskOverlayTest {
    @Test
    public void maskShowsLauncherArtAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        MaskOverlay.getInstance().show(activity, parent);
        assertEquals(1, parent.getChildCount());
        assertTrue(parent.getChildAt(0).getBackground() instanceof BitmapDrawable);
        // Both R classes must give the same launcher_mask id, so either reference picks the same
        // art.
        assertEquals(com.android.unity.R.drawable.launcher_mask, com.android.game.R.drawable.launcher_mask);

        MaskOverlay.getInstance().hide();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, parent.getChildCount());
    }
}
