/*
 * Runs as the end action of an animation: casts the stored target to MainActivity and animates its
 * likesNumber view back to scale 1.0 over 300 ms.
 */
package animation;

import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.simpleoffice.btrfly.app.R;

/**
 * End action of the likes badge pulse (kind 2, target MainActivity): scales the badge back to its
 * normal size. Other kinds are not used.
 */
public final class BadgeEndAction implements Runnable {
    public final Object target;
    public final int kind;

    public BadgeEndAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) target;
        // A ViewPropertyAnimator starts on its own at the next frame, so no start call is needed.
        activity.findViewById(R.id.likesNumber).animate().scaleX(1.0f).scaleY(1.0f).setDuration(300);
    }
}
