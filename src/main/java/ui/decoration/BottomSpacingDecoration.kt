/*
 * Adds bottom spacing only below the adapter's last item, so in a list of 5 items only position 4
 * gets it.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(val spacing: Int): RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val position = parent.getChildAdapterPosition(view)
		// With no adapter, lastPos stays 0, so position 0 gets the spacing.
		var lastPos = 0
		val adapter = parent.adapter
		adapter?.let {
			lastPos = adapter.itemCount-1
		}
		val isLast = lastPos == position
		if(isLast) {
			outRect.set(0, 0, 0, spacing)
		}
	}
}
