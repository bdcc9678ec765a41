/*
 * Grid layout manager that shrinks each visible child according to how far its vertical center
 * sits from the middle of the RecyclerView. The scale falls linearly from 1 at the center to 0.85
 * at half the view's height away, and stays at 0.85 beyond that. It is recomputed after every
 * layout pass and after every vertical scroll, each time from the children's new positions.
 */
package sk.bradedor.btrfly.core.ui.hexagon.view

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class HexagonLayoutManager(
        context: Context, spanCount: Int
    ) : GridLayoutManager(context, spanCount) {

    // Adjust the scaling factor or add more parameters as needed
    private val scaleReduction = 0.15f
    private val influenceRadiusFactor = 1f

    /**
     * Returning false without calling super means that a child asking to be brought on screen, for
     * example on focus, never scrolls the list.
     */
    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean): Boolean {
        return false
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        // Super runs first so that the children already sit at their final positions before they
        // are measured for scaling.
        super.onLayoutCompleted(state)

        val recyclerViewCenterY: Float = height / 2f
        val influenceRadius = recyclerViewCenterY * influenceRadiusFactor
        // Worked example: a height of 1000 gives a center of 500 and a radius of 500. A child
        // centered at 750 is 250 away and gets 1 + 250 × (0.85 − 1) / 500 = 0.925. A child
        // centered at 0 or beyond is capped at 0.85.
        val minScale = 1 - scaleReduction

        for (i in 0 until childCount) {
            val child = getChildAt(i)

            // Calculate the child's vertical center position
            val childTop = child!!.top
            val childBottom: Int = child.bottom + getBottomDecorationHeight(child)
            // Decoration heights are added so the center is taken over the decorated bounds, not
            // over the bare view.
            val childCenterY = (childBottom + (childTop - getTopDecorationHeight(child))) / 2f

            // Calculate the distance from the RecyclerView's center
            val distanceFromCenter = Math.abs(recyclerViewCenterY - childCenterY)

            // Calculate the scale factor using linear interpolation
            val scaleFactor =
                Math.min(influenceRadius, distanceFromCenter) * (minScale - 1f) / influenceRadius + 1f

            // Apply the scale factor
            child.scaleX = scaleFactor
            child.scaleY = scaleFactor
        }
    }

    override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Only the vertical orientation scrolls
        if (orientation != 1) {
            return 0
        }
        // The scroll is applied first, so the scales below use the shifted child positions; the
        // distance that super reports is returned unchanged.
        val scrolled = super.scrollVerticallyBy(dx, recycler, state)
        val recyclerViewCenterY: Float = height / 2f
        val influenceRadius = recyclerViewCenterY * influenceRadiusFactor
        val minScale = 1 - scaleReduction

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child?.let {
                // Calculate the child's vertical center position
                val childTop = it.top
                val childBottom = it.bottom + getBottomDecorationHeight(it)
                val childCenterY = (childBottom + (childTop - getTopDecorationHeight(it))) / 2f

                // Calculate the distance from the RecyclerView's center
                val distanceFromCenter = abs(recyclerViewCenterY - childCenterY)

                val scaleFactor =
                    distanceFromCenter.coerceAtMost(influenceRadius) * (minScale - 1f) / influenceRadius + 1f

                // Apply the scale factor
                it.scaleX = scaleFactor
                it.scaleY = scaleFactor
            }
        }

        return scrolled
    }
}
