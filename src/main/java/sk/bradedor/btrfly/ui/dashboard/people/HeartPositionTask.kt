/*
 * When run, reads the animation view's current width and writes half of it as the ConstraintLayout
 * circle radius of three indicator images found under the root. It is meant to run after the
 * animation view has been measured, so the indicators sit on a circle matching that view.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import sk.simpleoffice.btrfly.app.R

class HeartPositionTask(
    private val animation: ImageView,
    private val root: View,
) : Runnable {

    // Sets each indicator's constraint value to half of the given view's width.
    override fun run() {
        // The width is read when the task runs, so a run before layout gives 0 and the radius
        // collapses to 0; a width of 96 gives 48.
        root.findViewById<ImageView>(R.id.vip_indicator).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.circleRadius = this@HeartPositionTask.animation.width / 2
                // Assigning the params back makes the view request a new layout, which applies the
                // changed radius.
                layoutParams = params
            }
        }
        root.findViewById<ImageView>(R.id.heart).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.circleRadius = this@HeartPositionTask.animation.width / 2
                layoutParams = params
            }
        }
        root.findViewById<ImageView>(R.id.online_indicator).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.circleRadius = this@HeartPositionTask.animation.width / 2
                layoutParams = params
            }
        }
    }
}
