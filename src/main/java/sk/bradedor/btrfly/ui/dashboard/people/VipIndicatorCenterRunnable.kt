/*
 * Runnable that sets the vip_indicator image's circular-positioning radius to half the animation
 * view's width, when its params are ConstraintLayout params.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import sk.bradedor.btrfly.core.ui.storiesprogressview.StoryLoadingAnimation
import sk.simpleoffice.btrfly.app.R

class VipIndicatorCenterRunnable(
    private val animationView: StoryLoadingAnimation,
    private val container: View
) : Runnable {
    override fun run() {
        val vipIndicator = container.findViewById<ImageView>(R.id.vip_indicator)
        val params = vipIndicator.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            // The width is read when the runnable runs, so it reflects the laid-out size; for
            // example, a width of 120 gives a radius of 60.
            params.circleRadius = animationView.width / 2
            // Assigning the params back requests a new layout, so the new radius takes effect.
            vipIndicator.layoutParams = params
        }
    }
}
