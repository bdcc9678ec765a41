/*
 * Stores the picked color as the text spec's text color, then applies it to the photo's text.
 */
package app.sylevik

import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment

internal class TextColorListener(
	private val fragment: PhotoFragment
) : ColorAdapter.ColorListener {

	override fun onColorSelected(colors: PhotoFragment.Colors) {
		fragment.textSpec.textColor = colors
		fragment.setTextColor2(colors.color)
	}

}
