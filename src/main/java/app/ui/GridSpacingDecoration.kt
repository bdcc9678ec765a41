package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spacing: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildLayoutPosition(view)
        val itemCount = state.itemCount
        // Example with spanCount 3: position 4 is in column 1 and gets spacing on both sides.
        val column = position % spanCount

        // Horizontal spacing between items
        if (column < spanCount - 1) outRect.right = spacing
        if (column > 0) outRect.left = spacing

        // Vertical spacing
        if (position < spanCount) {
            // No top spacing for the first row
            outRect.bottom = 0
        } else {
            // Add top spacing
            outRect.top = spacing
        }

        // Bottom spacing, none for the last row
        if (position < itemCount && position < (itemCount - spanCount)) {
            // There are still rows below
            outRect.bottom = spacing
        } else {
            // This is the last row
            outRect.bottom = 0
        }
    }
}
