/*
 * As a dialog callback, it switches the photo fragment's root view into sticky immersive
 * full-screen mode, hiding the status and navigation bars.
 */
package app.sylevik

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment

class ImmersiveModeAction(val fragment: PhotoFragment) : (MaterialDialog) -> Unit {

	override fun invoke(dialog: MaterialDialog) {
		val flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
			or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE)
		// When the fragment has no view, nothing changes.
		fragment.view?.systemUiVisibility = flags
	}

}
