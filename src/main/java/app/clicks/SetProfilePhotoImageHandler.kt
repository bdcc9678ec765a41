package app.clicks

import android.net.Uri
import app.util4.BitmapStorage
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetProfilePhotoFragment

/**
 * Loads the given image, or the picker's current one when none is given, and uploads it as the avatar.
 */
class SetProfilePhotoImageHandler(
    private val fragment: SetProfilePhotoFragment
) : (Uri?) -> Unit {
    override fun invoke(p1: Uri?) {
        // An explicit URI is preferred for decoding, and the upload always takes the picker's URI.
        val image = p1 ?: fragment.mediaPickerViewModel.imageUri
        val uri = fragment.mediaPickerViewModel.imageUri

        // Returns without uploading when either URI is missing.
        if (image == null || uri == null) return

        val faceDetector = BitmapStorage.faceDetector

        // A bitmap that fails to load ends the call without an upload.
        val bitmap = BitmapStorage.loadBitmap(
            context = fragment.requireContext(),
            uri = image
        ) ?: return

        fragment.signUpViewModel.uploadPhoto(
            uri,
            bitmap,
            "avatar",
            null
        )
    }
}
