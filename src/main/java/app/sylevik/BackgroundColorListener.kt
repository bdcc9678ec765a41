package app.sylevik

import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment

internal class BackgroundColorListener(
	private val fragment: PhotoFragment
) : ColorAdapter.ColorListener {

	/**
	 * Updates the preview swatch and then applies the color to the text background.
	 */
	override fun onColorSelected(colors: PhotoFragment.Colors) {
		fragment.textSpec.backgroundColor = colors
		fragment.setTextBackgroundTint(colors.color)
	}

}
