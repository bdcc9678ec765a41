/*
 * Action 0 releases a CaptureSessionKey, and action 1 calls refresh on a VideoComponent. Action 2
 * passes a Context to a profileinstaller call with an InlineExecutor. Any other code animates the
 * likeNo button of a MatchFragment back to full scale over 250 ms.
 */
package app.surface;

import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;

import camera.CameraComponent;

import app.core2.CaptureSessionKey;

import profiling.InlineExecutor;

import runtime.Intrinsics;

import sk.bradedor.btrfly.ui.match.MatchFragment;
import sk.simpleoffice.btrfly.app.R;

import video.VideoComponent;

// Runs one of several deferred tasks, chosen by action.
public final class DispatchRunnable2 implements Runnable {

    /**
     * The target must have the type cast to in the branch this code selects, or run throws
     * ClassCastException.
     */
    public final int action;
    public final Object target;

    public DispatchRunnable2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        ViewPropertyAnimator animator = null;
        switch (this.action) {
            case 0:
                ((CaptureSessionKey) this.target).release();
                return;
            case 1:
                // Cast to VideoComponent but held as CameraComponent; refresh dispatches on the
                // runtime class.
                CameraComponent component = (VideoComponent) this.target;
                VideoComponent.Config config = VideoComponent.CONFIG;
                component.refresh();
                return;
            case 2:
                Context context = (Context) this.target;
                androidx.profileinstaller.c_2.b(context, new InlineExecutor(), androidx.profileinstaller.c_2.a, false);
                return;
            default:
                // If the likeNo view is not found, the null chain skips the animation.
                MatchFragment matchFragment = (MatchFragment) this.target;
                int fragmentInit = MatchFragment.REQUEST_CODE2;
                Intrinsics.checkNotNullParameter(matchFragment, "matchFragment");
                ImageButton imageButton = (ImageButton) matchFragment.findCachedView(R.id.likeNo);
                ViewPropertyAnimator animate = imageButton != null ? imageButton.animate() : null;
                ViewPropertyAnimator scaleX = animate != null ? animate.scaleX(1.0f) : null;
                if (scaleX != null) {
                    animator = scaleX.scaleY(1.0f);
                }
                if (animator == null) {
                    return;
                }
                // The duration applies to the scale animation, which starts on its own at the next
                // frame.
                animator.setDuration(250);
                return;
        }
    }
}
