/*
 * Centers a view inside the fragment's layout_texts container through its translation: a container
 * 1000 wide and a view 200 wide give translationX 500 - 100 = 400.
 */
package app.sylevik

import android.view.View
import android.widget.FrameLayout
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment
import sk.simpleoffice.btrfly.app.R

class TextCenterRunnable(val view: View, val fragment: PhotoFragment) : Runnable {

	override fun run() {
		val layoutTexts = fragment.findCachedViewById(R.id.layout_texts) as FrameLayout
		view.translationY = layoutTexts.height / 2f - view.height / 2f
		view.translationX = layoutTexts.width / 2f - view.width / 2f
	}

}
