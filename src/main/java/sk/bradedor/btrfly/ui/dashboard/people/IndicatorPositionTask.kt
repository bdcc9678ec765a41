package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import sk.bradedor.btrfly.core.ui.storiesprogressview.StoryLoadingAnimation
import sk.simpleoffice.btrfly.app.R

/**
 * Runs after layout so animation.width is the measured border width; before layout it is 0 and so
 * are the offsets.
 */
class IndicatorPositionTask(
    private val animation: StoryLoadingAnimation,
    private val root: View,
) : Runnable {

    // Sets each indicator's constraint value to half of the border's width.
    override fun run() {
        // Each view is skipped silently if its params are not ConstraintLayout params; e.g. a
        // width of 120 gives a circleRadius of 60.
        root.findViewById<ImageView>(R.id.vip_indicator).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.circleRadius = this@IndicatorPositionTask.animation.width / 2
                // Reassigning the params is what makes the view apply the change and lay out
                // again.
                layoutParams = params
            }
        }
        root.findViewById<ImageView>(R.id.online_indicator).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.circleRadius = this@IndicatorPositionTask.animation.width / 2
                layoutParams = params
            }
        }
        root.findViewById<ImageView>(R.id.heart_indicator).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.circleRadius = this@IndicatorPositionTask.animation.width / 2
                layoutParams = params
            }
        }
    }
}
