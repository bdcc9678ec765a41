package app.dashboard

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R

/**
 * Adds a hidden number bubble showing [it] to the container, next to the views button,
 * and starts its animation.
 */
fun MainActivity.showSeenObserveBubble(
    it: Long
) {
    val location = IntArray(2)
    // Screen coordinates of the views button are captured now and reused by showSeenBubble after
    // its delay.
    val bt = findCachedViewById(R.id.new_views_btn) as ImageButton
    bt.getLocationOnScreen(location)

    val x = location[0]
    val y = location[1]

    val inflater = layoutInflater
    // Inflated with the container as parent for layout params but not attached, so it can be
    // hidden before adding.
    bottomBar = inflater.inflate(
        R.layout.number_bubble,
        findCachedViewById(R.id.container) as ConstraintLayout?,
        false
    )

    bottomBar?.apply {
        // Stays hidden until showSeenBubble positions it, and then only when the people-around tab
        // is selected.
        visibility = View.INVISIBLE // Initially hidden
        // Add it to the root layout of MainActivity
        val rootView = this@showSeenObserveBubble.findCachedViewById(R.id.container) as ConstraintLayout
        rootView.addView(this)

        findViewById<TextView>(R.id.tvInfo).text =
            MainActivity.formatBadgeCount(it)
        // Start the delay coroutine
        lifecycleScope.launch {
            // Launched in the activity scope so the delayed positioning is cancelled with the
            // activity.
            showSeenBubble(this@apply, x, this@showSeenObserveBubble, y)
        }
    }
}
