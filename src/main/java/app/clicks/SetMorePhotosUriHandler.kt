/*
 * Opens the crop dialog for a non-null URI from the picker and passes the media picker view model
 * along; a null URI does nothing.
 */
package app.clicks

import android.net.Uri
import app.image.showCropDialog
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetMorePhotosFragment

/**
 * Handles the URI observer logic.
 */
class SetMorePhotosUriHandler(
    private val fragment: SetMorePhotosFragment
) : (Uri?) -> Unit {
    override fun invoke(p1: Uri?) {
        val viewModel = fragment.mediaPickerViewModel
        if (p1 != null) {
            showCropDialog(fragment, viewModel, p1, null)
        }
    }
}
