/*
 * Loads a picked image as a bitmap and uploads it as a profile image at the picker's selected
 * index.
 */
package app.clicks

import android.net.Uri
import app.util4.BitmapStorage
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetMorePhotosFragment

/**
 * Loads the picked image as a bitmap and uploads it as a profile image.
 */
class SetMorePhotosImageHandler(
    private val fragment: SetMorePhotosFragment
) : (Uri?) -> Unit {
    override fun invoke(p1: Uri?) {
        var image = p1

        // When no URI is passed, the picker's current URI is used instead.
        if (image == null) {
            image = fragment.mediaPickerViewModel.imageUri
        }

        val uri = fragment.mediaPickerViewModel.imageUri
        val selectedIndex = fragment.mediaPickerViewModel.selectedIndex
        image?.let {
            // Both URIs must be non-null. The bitmap is read from the image, but the upload is
            // tagged with the picker's URI.
            uri?.let { uri ->
                val faceDetector = BitmapStorage.faceDetector

                val bitmap = BitmapStorage.loadBitmap(
                    context = fragment.requireContext(),
                    uri = it
                )

                // If the bitmap fails to load, nothing is uploaded.
                bitmap?.let { safeBitmap ->
                    fragment.signUpViewModel.uploadPhoto(
                        uri,
                        safeBitmap,
                        "profile_image",
                        selectedIndex
                    )
                }


            }
        }
    }
}
