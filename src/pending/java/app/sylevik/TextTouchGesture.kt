/*
 * Marks its text spec as selected on the photo fragment when a long press is detected; the base
 * class handles all other gestures.
 */
package app.sylevik

import android.content.Context
import gestures.TouchGestureBase
import sk.bradedor.btrfly.domain.models.TextSpec
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment

class TextTouchGesture(
	private val fragment: PhotoFragment,
	private val spec: TextSpec,
	context: Context
) : TouchGestureBase(context) {

	override fun onLongPress() {
		fragment.setTextSelected(true, spec)
	}

}
