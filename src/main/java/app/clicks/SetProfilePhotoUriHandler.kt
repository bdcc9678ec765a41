package app.clicks

import android.net.Uri
import app.image.showCropDialog
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetProfilePhotoFragment

/**
 * Opens the crop dialog when the picker returns a URI.
 */
class SetProfilePhotoUriHandler(
    private val fragment: SetProfilePhotoFragment
) : (Uri?) -> Unit {
    /**
     * A null URI is ignored, so no crop dialog opens.
     */
    override fun invoke(p1: Uri?) {
        val viewModel = fragment.mediaPickerViewModel
        if (p1 != null) {
            showCropDialog(fragment, viewModel, p1, null)
        }
    }
}
