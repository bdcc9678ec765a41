/*
 * Reacts to typing updates by showing the typing gif and rescheduling its hide. False values are
 * ignored, so hiding happens only through the delayed TypingGifCoroutine.
 */
package app.chat

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.encoding.AnimationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sk.simpleoffice.btrfly.app.R

class TypingVisibilityObserver(
    private val holder: TypingViewHolder,
    private val containerView: View
) : (Boolean) -> Unit {
    override fun invoke(isTyping: Boolean) {
        if (!isTyping) {
            return
        }
        // Cancels the pending hide, so each typing event restarts the three-second countdown.
        holder.animationJob?.cancel()
        // The slide-in plays only when the gif is not already shown, so repeated true values do
        // not replay it.
        if (!holder.gifVisible) {
            holder.gifVisible = true
            containerView.findViewById<ConstraintLayout>(R.id.gifLayout).visibility =
                View.VISIBLE
            AnimationHelper.startAnimation(
                holder.containerView.context,
                containerView.findViewById(R.id.gifLayout), R.anim.slide_in_from_down_with_alpha
            )
        }

        containerView.findViewById<ConstraintLayout>(R.id.gifLayout).visibility =
            View.VISIBLE
        // Runs in a new Main scope that is not tied to any lifecycle. The job is stored so the
        // next event can cancel it.
        holder.animationJob = CoroutineScope(Dispatchers.Main).launch {
            TypingGifCoroutine(holder, containerView).show()
        }
    }
}
