/*
 * A dialog callback that does nothing, for calls that need one.
 */
package app.sylevik

import com.afollestad.materialdialogs.MaterialDialog

internal object EmptyAction : (MaterialDialog) -> Unit {

	override fun invoke(dialog: MaterialDialog) {
	}

}
