/*
 * Arranges adapter items in rings around a hub item. Ring 0 holds one item, and ring r holds 6r
 * items spaced evenly by angle, r item-sizes from the hub. onLayoutChildren picks the child
 * nearest the viewport center as the hub and parks current children in viewsByPosition. It then
 * fills rings outward from the hub's adapter position through layoutItemAtAngle, which reattaches
 * parked views where they are or places fresh ones, and it recycles any parked views left over.
 * The scroll methods move all children together, limited by the outermost decorated edges that the
 * four find*View scans report.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class AppleWatchLayoutManager : RecyclerView.LayoutManager() {

    /**
     * Places one item and returns whether its decorated bounds lie fully inside the viewport on at
     * least one axis; onLayoutChildren stops filling rings at the first false.
     */
    private fun layoutItemAtAngle(
        recycler: RecyclerView.Recycler,
        ringIndex: Int,
        position: Int, angle: Double, offsetX: Int, offsetY: Int
    ): Boolean {

        val view: View

        // A view parked by onLayoutChildren is reattached at its existing bounds without being
        // measured or moved again.
        if (viewsByPosition.get(position) != null) {
            view = viewsByPosition.get(position)
            attachView(view)
            // Removing the entry keeps the view out of the final recycle pass in onLayoutChildren.
            viewsByPosition.remove(position)
        } else {
            view = recycler.getViewForPosition(position)
            addView(view)
            measureChild(view, 0, 0)

            // The item center sits ringIndex decorated widths and heights from the viewport center
            // along the angle, shifted by the hub offset. For example, width 1080, height 1920, a
            // 200x200 item, ring 1, angle 0 and zero offsets give a center of (740, 960).
            val radiusX = width / 2 + (ringIndex * getDecoratedMeasuredWidth(view) * cos(angle)) + offsetX
            val radiusY = height / 2 + (ringIndex * getDecoratedMeasuredHeight(view) * sin(angle)) + offsetY

            // Continuing that example gives bounds 640, 860, 840, 1060; the half size uses integer
            // division before truncation.
            val left = (radiusX - getDecoratedMeasuredWidth(view) / 2).toInt()
            val top = (radiusY - getDecoratedMeasuredHeight(view) / 2).toInt()
            val right = (radiusX + getDecoratedMeasuredWidth(view) / 2).toInt()
            val bottom = (radiusY + getDecoratedMeasuredHeight(view) / 2).toInt()

            layoutDecorated(view,
                left,
                top,
                right,
                bottom
            )
        }

        // These are the decorated edges in both branches, so a reused view is judged by where it
        // already sits.
        val bottom = view.bottom + getBottomDecorationHeight(view)
        val top = view.top - getTopDecorationHeight(view)
        val left = view.left - getLeftDecorationWidth(view)
        val right = view.right + getRightDecorationWidth(view)

        // An item partly off screen vertically still counts as visible if it fits horizontally,
        // and the reverse also holds.
        return (bottom <= height && top >= 0) || (left >= 0 && right <= width)
    }

    /**
     * Returns the child with the smallest decorated top, or null with no children; a strict
     * comparison keeps the earlier child on ties.
     */
    private fun findTopmostView(): View? {
        val childCount = childCount

        var topmostView: View? = null
        if (childCount > 0) {
            topmostView = getChildAt(0)
            for (i in 0 until childCount) {
                val child = getChildAt(i)

                if (child != null) {
                    if (child.top - getTopDecorationHeight(child) < topmostView!!.top - getTopDecorationHeight(topmostView)) {
                        topmostView = child
                    }
                }
            }
        }

        return topmostView
    }

    /**
     * Same scan as findTopmostView, using the largest decorated bottom.
     */
    private fun findBottommostView(): View? {
        val childCount = childCount

        var bottommostView: View? = null
        if (childCount > 0) {
            bottommostView = getChildAt(0)
            for (i in 0 until childCount) {
                val child = getChildAt(i)

                if (child != null) {
                    if (child.bottom + getBottomDecorationHeight(child) > bottommostView!!.bottom + getBottomDecorationHeight(bottommostView)) {
                        bottommostView = child
                    }
                }
            }
        }

        return bottommostView
    }

    /**
     * Same scan, using the smallest decorated left.
     */
    private fun findLeftmostView(): View? {
        val childCount = childCount

        var leftmostView: View? = null
        if (childCount > 0) {
            leftmostView = getChildAt(0)
            for (i in 0 until childCount) {
                val child = getChildAt(i)

                if (child != null) {
                    if (child.left - getLeftDecorationWidth(child) < leftmostView!!.left - getLeftDecorationWidth(leftmostView)) {
                        leftmostView = child
                    }
                }
            }
        }

        return leftmostView
    }

    /**
     * Same scan, using the largest decorated right.
     */
    private fun findRightmostView(): View? {
        val childCount = childCount

        var rightmostView: View? = null
        if (childCount > 0) {
            rightmostView = getChildAt(0)
            for (i in 0 until childCount) {
                val child = getChildAt(i)

                if (child != null) {
                    if (child.right + getRightDecorationWidth(child) > rightmostView!!.right + getRightDecorationWidth(rightmostView)) {
                        rightmostView = child
                    }
                }
            }
        }

        return rightmostView
    }

    /**
     * Maps adapter position to views detached during the current onLayoutChildren pass; it is
     * cleared at the start of each pass and emptied by reuse or recycling at its end.
     */
    private val viewsByPosition = SparseArray<View>()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)

        val childCount = childCount
        val viewportCenterX = width / 2
        val viewportCenterY = height / 2

        // need to find view in view port center
        var hubView: View? = null
        // The hub is the counted child whose decorated center is closest to the viewport center by
        // Euclidean distance truncated to Int.
        var smallestDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child != null) {
                val childCenterX = child.left - getLeftDecorationWidth(child) + getDecoratedMeasuredWidth(child) / 2
                val childCenterY = child.top - getTopDecorationHeight(child) + getDecoratedMeasuredHeight(child) / 2

                // For example, a viewport center of (540, 960) and a child center of (600, 1040)
                // give sqrt(60² + 80²) = 100.
                val dist = sqrt(
                    (viewportCenterX - childCenterX).toDouble()
                        .pow(2.0) + (viewportCenterY - childCenterY).toDouble().pow(2.0)
                ).toInt()
                if (dist < smallestDistance) {
                    hubView = child
                    smallestDistance = dist
                }
            }
        }

        viewsByPosition.clear()

        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child != null) {
                // Keys are adapter positions, so layoutItemAtAngle can find a view by the position
                // it is about to fill.
                viewsByPosition.put(getPosition(child), child)
            }
        }

        val viewsByPositionSize = viewsByPosition.size()
        for (i in 0 until viewsByPositionSize) {
            val view = viewsByPosition.valueAt(i)

            // Detached rather than removed, so layoutItemAtAngle can bring them back with
            // attachView.
            detachView(view)
        }

        // Items before the hub's position are not laid out; with no hub the layout starts at
        // position 0.
        val startingPosition = hubView?.let { getPosition(it) } ?: 0
        // The offset is the hub's decorated center minus the viewport center, so the new ring 0
        // lands where the hub already was; a hub centered at (600, 1040) in a 1080x1920 viewport
        // gives (60, 80).
        val scrollOffsetX = if (hubView != null) {
            hubView.left - getLeftDecorationWidth(hubView) +
                    getDecoratedMeasuredWidth(hubView) / 2 - width / 2
        } else {
            0
        }
        val scrollOffsetY = if (hubView != null) {
            hubView.top - getTopDecorationHeight(hubView) +
                    getDecoratedMeasuredHeight(hubView) / 2 - height / 2
        } else {
            0
        }
        var continueLayout = true
        var layoutRadius = 0
        var position = startingPosition

        // Ends after the ring in which an item first fails the visibility check, or when positions
        // run past itemCount.
        while (continueLayout && position < itemCount) {
            // Ring 1 has 6 slots 60° apart, and ring 2 has 12 slots 30° apart.
            val maxNeighbors = 6 * layoutRadius // scale the number of neighbor tiles we render
            val angleIncrement = if (layoutRadius == 0) 0.0 else 2 * Math.PI / maxNeighbors

            if (layoutRadius == 0) {
                continueLayout =
                    continueLayout && layoutItemAtAngle(
                        recycler,
                        layoutRadius,
                        position,
                        0.0,
                        scrollOffsetX,
                        scrollOffsetY
                    )
                position++
            } else {
                var angle = 0.0
                for (i in 1..maxNeighbors) {
                    // Once continueLayout is false, the && short-circuits, so no further items in
                    // this ring are placed even though the loop finishes.
                    continueLayout =
                        continueLayout && position < itemCount && layoutItemAtAngle(
                            recycler,
                            layoutRadius,
                            position,
                            angle,
                            scrollOffsetX,
                            scrollOffsetY
                        )
                    angle += angleIncrement
                    // The position advances for every slot, placed or not.
                    position++
                }
            }

            layoutRadius++
        }

        // Parked views whose positions were not reached this pass go back to the recycler.
        val viewsByPositionSize1 = viewsByPosition.size()
        for (i in 0 until viewsByPositionSize1) {
            recycler.recycleView(viewsByPosition.valueAt(i))
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Shifts children by dx, limited so the outermost decorated edge stops at the viewport edge,
     * and returns the distance actually used.
     */
    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (childCount == 0) {
            return 0
        }

        // number of rings filled by the attached children
        var numCells = childCount
        // Counts the rings that the attached children fill. For example, 8 children give 7, then 1
        // after ring 1 (parts 2), then −11 after ring 2 (parts 3), so the result is 3.
        val xParts = when {
            numCells <= 1 -> 0
            numCells <= 7 -> 1
            else -> {
                numCells--
                var ring = 1
                var parts = 1
                while (numCells > 0) {
                    numCells -= ring * 6
                    ring++
                    parts++
                }
                parts
            }
        }

        // number of rings needed for all adapter items
        var numItems = itemCount
        // Counts the rings needed for every adapter item. For example, 7 items leave 1 after 6,
        // then −11 after 12, so yParts is 2.
        var yParts = 0
        var ringIndex = 1
        while (numItems > 0) {
            yParts++
            numItems -= ringIndex * 6
            ringIndex++
        }

        // When the two ring counts match and the children's decorated span fits the width, the
        // scroll consumes nothing.
        if (xParts == yParts) {
            val leftmostView = findLeftmostView()
            val rightmostView = findRightmostView()

            if (leftmostView == null || rightmostView == null) {
                offsetChildrenHorizontal(0)
                return 0
            }

            val allViewsWidth = rightmostView.right + getRightDecorationWidth(rightmostView) - (leftmostView.left - getLeftDecorationWidth(leftmostView))
            if (allViewsWidth <= width) {
                offsetChildrenHorizontal(0)
                return 0
            }
        }

        var allowedDx = dx
        // Moving toward the left, the shift is capped at the leftmost decorated edge. For example,
        // an edge at −150 with dx −200 allows −150, so that edge ends at 0.
        if (dx < 0) {
            val leftmostView = findLeftmostView()
            if (leftmostView != null) {
                allowedDx = max(leftmostView.left - getLeftDecorationWidth(leftmostView), dx)
            }
        } else if (dx > 0) {
            // Moving toward the right, the overhang past the width caps the shift. For example, a
            // right edge at 1300, width 1080 and dx 300 allow 220.
            val rightmostView = findRightmostView()
            if (rightmostView != null) {
                allowedDx =
                    min(rightmostView.right + getRightDecorationWidth(rightmostView) - width, dx)
            }
        }

        // The sign is flipped because a positive scroll moves content toward the left.
        offsetChildrenHorizontal(-allowedDx)

        return allowedDx
    }

    /**
     * Vertical counterpart of scrollHorizontallyBy, limited by the topmost and bottommost
     * decorated edges.
     */
    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (childCount == 0) {
            return 0
        }

        // The fits-in-height early exit applies only when every adapter item is attached as a
        // child.
        if (childCount == itemCount) {
            val topmostView = findTopmostView()
            val bottommostView = findBottommostView()

            if (topmostView == null || bottommostView == null) {
                offsetChildrenVertical(0)
                return 0
            }

            val allViewsHeight = bottommostView.bottom + getBottomDecorationHeight(bottommostView) - (topmostView.top - getTopDecorationHeight(topmostView))
            if (allViewsHeight <= height) {
                offsetChildrenVertical(0)
                return 0
            }
        }

        var allowedDy = dy
        // For example, a topmost edge at −100 with dy −250 allows only −100.
        if (dy < 0) {
            val topmostView = findTopmostView()
            if (topmostView != null) {
                allowedDy = max(topmostView.top - getTopDecorationHeight(topmostView), dy)
            }
        } else if (dy > 0) {
            val bottommostView = findBottommostView()
            if (bottommostView != null) {
                allowedDy =
                    min(bottommostView.bottom + getBottomDecorationHeight(bottommostView) - height, dy)
            }
        }

        offsetChildrenVertical(-allowedDy)

        return allowedDy
    }
}
