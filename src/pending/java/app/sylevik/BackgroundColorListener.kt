package app.sylevik

import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment

internal class BackgroundColorListener(
	private val fragment: PhotoFragment
) : ColorAdapter.ColorListener {

	/**
	 * Updates the preview swatch and then applies the color to the photo background.
	 */
	override fun onColorSelected(colors: PhotoFragment.Colors) {
		fragment.colorPreview.setBackgroundColor(colors)
		fragment.updateBackgroundColor(colors.color)
	}

}
