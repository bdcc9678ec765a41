/*
 * Carries an action code and an untyped target for a later run. Action 0 closes a SurfaceEdge
 * unless it is already closed; any other code animates the likeYes button of a MatchFragment back
 * to full scale.
 */
package app.surface;

import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;

import androidx.camera.core.processing.SurfaceEdge;

import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.ui.match.MatchFragment;
import sk.simpleoffice.btrfly.app.R;

// Runs one of several deferred tasks, chosen by action.
public final class MatchActionRunnable implements Runnable {

    /**
     * Selects the branch in run. The target must have the type that branch casts to, or run throws
     * ClassCastException.
     */
    public final int action;
    public final Object target;

    public MatchActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        ViewPropertyAnimator animator = null;
        switch (this.action) {
            case 0:
                SurfaceEdge link = (SurfaceEdge) this.target;
                // The isClosed check means that running this again on a closed edge doesn't call
                // close a second time.
                if (!link.isClosed()) {
                    link.close();
                    return;
                }
                return;
            default:
                // Every action other than 0 treats target as a MatchFragment and returns
                // likeYes to full scale over 250 ms.
                MatchFragment matchFragment = (MatchFragment) this.target;
                int fragmentInit = MatchFragment.REQUEST_CODE2;
                Intrinsics.checkNotNullParameter(matchFragment, "matchFragment");
                // The view lookup may return null; each step of the chain then yields null, and
                // nothing is animated.
                ImageButton imageButton = (ImageButton) matchFragment.findCachedView(R.id.likeYes);
                ViewPropertyAnimator animate = imageButton != null ? imageButton.animate() : null;
                ViewPropertyAnimator scaleX = animate != null ? animate.scaleX(1.0f) : null;
                if (scaleX != null) {
                    animator = scaleX.scaleY(1.0f);
                }
                if (animator == null) {
                    return;
                }
                // ViewPropertyAnimator starts on its own at the next frame, so setting the
                // duration after the scale targets still applies it.
                animator.setDuration(250);
                return;
        }
    }
}
