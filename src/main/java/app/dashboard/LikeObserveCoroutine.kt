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
 * Adds a hidden number bubble showing [it] to the container, next to the likes button,
 * and starts its animation.
 */
fun MainActivity.showLikeBubble(
    it: Long
) {
    val location = IntArray(2)
    // Screen coordinates of the likes button are captured now, before the bubble is laid out, and
    // reused after the animation delay.
    val bt = findCachedViewById(R.id.new_likes_btn) as ImageButton
    bt.getLocationOnScreen(location)

    val x = location[0]
    val y = location[1]

    val inflater = layoutInflater
    // Inflated with the container as parent for layout params but not attached, so it can be
    // hidden before adding.
    fabBar = inflater.inflate(
        R.layout.number_bubble,
        findCachedViewById(R.id.container) as ConstraintLayout?,
        false
    )

    fabBar?.apply {
        // Hidden until the delayed coroutine positions it, so it never flashes at the container
        // origin.
        visibility = View.INVISIBLE // Initially hidden
        // Add it to the root layout of MainActivity
        val rootView = this@showLikeBubble.findCachedViewById(R.id.container) as ConstraintLayout
        rootView.addView(this)

        findViewById<TextView>(R.id.tvInfo).text =
            MainActivity.formatBadgeCount(it)
        // Start the delay coroutine
        lifecycleScope.launch {
            // Launched in the activity scope so the positioning stops if the activity is
            // destroyed.
            animateLikeBubble(this@apply, x, y, this@showLikeBubble)
        }
    }
}
