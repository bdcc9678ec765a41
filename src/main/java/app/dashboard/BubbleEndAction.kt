/*
 * Chains a 300 ms fade to zero alpha with an end action that detaches the bubble, so it is removed
 * only once it is invisible.
 */
package app.dashboard

import android.view.View
import android.view.ViewGroup
import sk.bradedor.btrfly.ui.dashboard.MainActivity

/**
 * Runs when the number bubble has moved down: fades it out, then removes it from its parent and
 * clears the activity's reference to it.
 */
class BubbleEndAction(private val bubble: View, private val activity: MainActivity) : Runnable {
    override fun run() {
        bubble.animate().alpha(0f).setDuration(300).withEndAction {
            (bubble.parent as? ViewGroup)?.removeView(bubble)
            // The reference is cleared only while it still points at this bubble, so a newer
            // bubble stored there is left in place.
            if (activity.bottomBar === bubble) {
                activity.bottomBar = null
            }
        }.start()
    }
}
