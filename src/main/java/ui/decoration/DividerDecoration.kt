/*
 * Draws a divider drawable at the leading edge of visible children in a LinearLayoutManager list:
 * above each child when the list is vertical, and to the left otherwise. Because it draws in
 * onDraw and reserves no offsets, items paint over it, and the divider shows only where margins or
 * transparent areas leave room.
 */
package ui.decoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
	val divider: Drawable?
) : RecyclerView.ItemDecoration() {
	/**
	 * Set to false, this makes start 1, so the first visible child gets no divider.
	 */
	private val skipFirst: Boolean = false

	override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		// Without a drawable, nothing is drawn.
		if (divider == null) return
		val start = if (skipFirst) 0 else 1
		// Any other layout manager, or none, throws.
		val layoutManager = parent.layoutManager as? LinearLayoutManager
			?: throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")

		if (layoutManager.orientation == RecyclerView.VERTICAL) {
			val left = parent.paddingStart + 0
			val right = parent.width - parent.paddingEnd - 0

			for (i in start until parent.childCount) {
				val child = parent.getChildAt(i) ?: continue
				val filter = child.tag as? DividerFilter
				// A child whose tag is not a DividerFilter always gets a divider; a filter
				// returning false skips that child.
				val ok = filter?.shouldDivide() ?: true
				if (ok) {
					val params = child.layoutParams as RecyclerView.LayoutParams
					// Example: a child top of 100, a top margin of 8 and a drawable 2 high give
					// bounds from 92 to 94, across the padded width.
					val top = child.top - params.topMargin
					val bottom = top + divider.intrinsicHeight
					divider.setBounds(left, top, right, bottom)
					divider.draw(c)
				}
			}
		} else {
			val top = parent.paddingTop
			val bottom = parent.height - parent.paddingBottom

			for (i in start until parent.childCount) {
				val child = parent.getChildAt(i) ?: continue
				val filter = child.tag as? DividerFilter
				val ok = filter?.shouldDivide() ?: true
				if (ok) {
					val params = child.layoutParams as RecyclerView.LayoutParams
					// The horizontal case mirrors this: the divider starts at the left margin edge
					// and is the drawable's intrinsic width.
					val left = child.left - params.leftMargin
					val right = left + divider.intrinsicWidth
					divider.setBounds(left, top, right, bottom)
					divider.draw(c)
				}
			}
		}
	}

	/**
	 * Set as a child view's tag to decide, item by item, whether a divider is drawn.
	 */
	interface DividerFilter {
		fun shouldDivide(): Boolean
	}
}
