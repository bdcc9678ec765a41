/*
 * Adds spacing to the left of the first item and to the right of the last item, and leaves items
 * in between without offsets.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(val spacing: Int): RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val position = parent.getChildAdapterPosition(view)
		var lastPos = 0
		val adapter = parent.adapter
		adapter?.let {
			lastPos = adapter.itemCount-1
		}
		val isFirst = position == 0
		val isLast = lastPos == position

		if(isFirst) {
			outRect.set(spacing,0,0,0)
		}
		// A lone item is both first and last, so it gets only the left spacing.
		if(isLast && !isFirst) {
			outRect.set(0,0,spacing,0)
		}
	}
}
