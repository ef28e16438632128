/*
 * Keeps one process-wide overlay that covers a given parent view with the launcher_mask drawable
 * and later fades it away. show builds a new full-size RelativeLayout and adds it with layout
 * params chosen by the parent's type. hide animates its alpha to zero over 500 ms, then removes it
 * from its parent when the animation ends. Only the most recent mask is held, in a single field,
 * so a second show before hide replaces the reference, and hide then acts only on the newer mask.
 */
package ValriVo;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.game.R;

public class MaskOverlay {

    /**
     * The singleton can hold a view, and that view keeps its Activity alive; the annotation
     * silences the lint warning for the static reference.
     */
    @SuppressLint("StaticFieldLeak")
    private static MaskOverlay instance = new MaskOverlay();

    public static MaskOverlay getInstance() {
        return instance;
    }

    private View maskView;

    public void show(Activity activity, final ViewGroup parent) {
        // Overwrites any earlier mask reference without detaching that earlier view from its
        // parent.
        maskView = createMask(activity);

        if (parent instanceof FrameLayout) {
            // In a FrameLayout the mask fills the parent and is centred.
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            parent.addView(maskView, lp);
        } else if (parent instanceof RelativeLayout) {
            // In a RelativeLayout the mask spans the full width, wraps its height and is pinned to
            // the bottom.
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            parent.addView(maskView, lp);
        } else {
            parent.addView(maskView);
        }
    }

    private View createMask(Activity activity) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        );
        relativeLayout.setLayoutParams(relParams);
        relativeLayout.setBackgroundResource(R.drawable.launcher_mask);
        return relativeLayout;
    }

    public void hide() {
        // Has no effect when nothing was shown or the mask is already detached, so repeated hide
        // calls change nothing.
        if (maskView != null && maskView.getParent() != null) {
            maskView.animate()
                    .alpha(0.f)
                    .setDuration(500)
                    .setListener(
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Checked again because the field may have been replaced, or the
                                // view detached, during the 500 ms fade.
                                if (maskView != null && maskView.getParent() != null) {
                                    ((ViewGroup) maskView.getParent()).removeView(maskView);
                                }
                                // Cleared even when the view was already detached, so later hide
                                // calls do nothing until show runs again.
                                maskView = null;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }
                    ).start();
        }
    }
}
