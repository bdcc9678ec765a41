/*
 * Waits three seconds, then runs the slide-out animation on the typing gif layout. It passes
 * AnimationHelper one callback that shows the layout and sets holder.gifVisible to true, and
 * another that hides the layout and sets it to false. TypingVisibilityObserver launches show as
 * holder.animationJob, so a new typing event cancels it during the wait.
 */
package app.chat

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.encoding.AnimationHelper
import kotlinx.coroutines.delay
import sk.simpleoffice.btrfly.app.R

class TypingGifCoroutine(
    private val holder: TypingViewHolder,
    private val containerView: View
) {

    suspend fun show() {
        // Cancelling during this delay skips the animation, so the indicator stays up until a
        // later job completes.
        delay(3_000L)
        AnimationHelper.startAnimation(
            holder.containerView.context,
            containerView.findViewById(R.id.gifLayout),
            R.anim.slide_out_to_down_with_alpha,
            GifShowCallback(containerView, holder),
            GifHideCallback(containerView, holder)
        )
    }

    private class GifShowCallback(
        private val containerView: View,
        private val holder: TypingViewHolder
    ) : () -> Unit {
        override fun invoke() {
            containerView.findViewById<ConstraintLayout>(R.id.gifLayout).visibility =
                View.VISIBLE
            holder.gifVisible = true
        }
    }

    private class GifHideCallback(
        private val containerView: View,
        private val holder: TypingViewHolder
    ) : () -> Unit {
        override fun invoke() {
            containerView.findViewById<ConstraintLayout>(R.id.gifLayout).visibility =
                View.GONE
            // gifVisible must follow the layout's visibility, because TypingVisibilityObserver
            // reads it to decide whether to replay the slide-in.
            holder.gifVisible = false
        }
    }
}
