/*
 * As a dialog callback, it recolors the positive button text with the theme's new_black_color
 * attribute, resolved from the photo fragment's context, which therefore must be attached.
 */
package app.sylevik

import app.dashboard.ThemeAttrs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment
import sk.simpleoffice.btrfly.app.R

internal class DialogButtonTinter(
	private val fragment: PhotoFragment
) : (MaterialDialog) -> Unit {

	override fun invoke(dialog: MaterialDialog) {
		dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(
			ThemeAttrs.color(
				fragment.requireContext(), R.attr.new_black_color
			)
		)
	}

}
