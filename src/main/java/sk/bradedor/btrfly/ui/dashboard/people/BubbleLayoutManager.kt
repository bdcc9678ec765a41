/*
 * Declares a layout manager that reports scrolling on both axes and gives children wrap-content
 * layout params. It also holds Child, a mutable x/y pair that offset shifts in place.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

class BubbleLayoutManager : RecyclerView.LayoutManager() {

    override fun canScrollHorizontally() = true

    override fun canScrollVertically() = true

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT,
        RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        throw NullPointerException()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (childCount == 0) throw NullPointerException()
        throw NullPointerException()
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (childCount == 0) throw NullPointerException()
        throw NullPointerException()
    }

    /**
     * A data class, so equality and hashing follow the current x and y and change after offset.
     */
    @Keep
    data class Child(
        var x: Int,
        var y: Int
    ) {
        /**
         * Both deltas default to 0, so offset(dx = 5) on x = 10, y = 4 gives x = 15, y = 4.
         */
        fun offset(dx: Int = 0, dy: Int = 0) {
            x += dx
            y += dy
        }
    }
}
