/*
 * Sets horizontal item offsets: the first item gets edgeSpacing on the left, middle items get
 * innerSpacing on the left, and the last item gets innerSpacing on the left plus edgeSpacing on
 * the right.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeInnerSpacingDecoration(val edgeSpacing: Int, val innerSpacing: Int): RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val position = parent.getChildAdapterPosition(view)
		var lastPos = 0
		val adapter = parent.adapter
		adapter?.let {
			lastPos = adapter.itemCount-1
		}
		val isFirst = position == 0
		val isLast = lastPos == position
		val isInner = isFirst.or(isLast).not()

		if(isFirst) {
			outRect.set(edgeSpacing,0,0,0)
		}
		if(isInner) {
			outRect.set(innerSpacing,0,0,0)
		}
		// A lone item counts as first, so it keeps only the left edge spacing.
		if(isLast && !isFirst) {
			outRect.set(innerSpacing,0,edgeSpacing,0)
		}
	}
}
