/*
 * Computes per-item offsets that lay RecyclerView cells out in a staggered hexagon pattern. Every
 * size comes from the parent's current width and spanCount, and each item's slot comes from its
 * adapter position, so the offsets follow width changes.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Provides spacing for hexagonal layout
 */
class HexagonItemDecoration(horizontalSpacing: Float, verticalSpacing: Float, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    private val verticalSpacing: Int = verticalSpacing.toInt()

    private val horizontalSpacing: Int = horizontalSpacing.toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        val spanCount = spanCount
        val spanCountDouble = spanCount * 2 - 1
        val spanCountReal = spanCount - 1
        val width = parent.width / (spanCount * 2)
        val height = parent.width / (spanCount * spanCountReal)

        var left = 0.0
        var right = 0.0

        // The bottom offset is verticalSpacing minus width/√3, truncated. With width 100 that is
        // verticalSpacing minus 57, which pulls the next row up so the hexagons overlap.
        val offset = -1 * (width / Math.sqrt(3.0)).toInt() + this.verticalSpacing
        val startIndent = spanCountReal * 1.5 - spanCount

        // Example: spanCount 3 and parent width 600 give width 100, height 100 and startIndent
        // 0.0. Then position % 5 - 3 is -3 to -1 for slots 0 to 2, which get no side offset. It is
        // 0 for slot 3, the left edge, and 1 for slot 4, the right edge.
        val startIndex = position % (spanCount + spanCountReal) - spanCount
        if (startIndex > 0 && startIndex < spanCountReal - 1) {
            // Regular items
            val itemInRow = position % spanCountDouble
            val number = itemInRow - 1

            left = (startIndent - number) * height.toDouble()
            right = (itemInRow - startIndent) * height.toDouble()
        }

        if (startIndex == 0) {
            // Left edge
            left = width.toDouble()
        }

        if (startIndex == spanCountReal - 1) {
            // Right edge
            right = width.toDouble()
        }

        outRect.set(
            Math.ceil(left + horizontalSpacing / 2).toInt(), // Left
            Math.ceil(0.0).toInt(), // Top
            Math.ceil(right + horizontalSpacing / 2).toInt(), // Right
            Math.ceil(offset.toDouble()).toInt()
        ) // Bottom
    }
}
