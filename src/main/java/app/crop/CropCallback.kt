/*
 * Receives the result of a crop run on the dialog fragment's crop view. On success it passes the
 * saved image to BitmapStorage.onBitmapSaved along with two callbacks: one that rejects the photo
 * when face detection does not accept it, and one that stores the URI in the view model and closes
 * the dialog. On failure it logs, closes the loading dialog, shows a snackbar and re-enables the
 * apply button.
 */
package app.crop

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util4.BitmapStorage
import com.yalantis.ucrop.callback.BitmapCropCallback
import sk.simpleoffice.btrfly.app.R

class CropCallback(val fragment: CropImageDialogFragment) : BitmapCropCallback {

    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        /**
         * Called when face detection fails or does not accept the cropped photo.
         */
        val faceRequiredAction: () -> Unit = faceRequiredAction@{
            fragment.loadingDialog.dismiss()
            // Puts the current view bitmap back on the crop view so the user can crop again.
            fragment.binding.cropView.cropImageView.setImageBitmap(fragment.binding.cropView.cropImageView.viewBitmap)
            // With no context this returns early, so no snackbar is shown and the apply button
            // stays unclickable.
            val message = fragment.context?.getString(R.string.user_photo_with_face_required) ?: return@faceRequiredAction
            CropImageDialogFragment.showSnackbar(
                    fragment = fragment,
                    message = message
            )
            fragment.binding.ivApply.isClickable = true
        }

        /**
         * Called when face detection accepts the cropped photo.
         */
        val uriSelectedAction: () -> Unit = {
            fragment.loadingDialog.dismiss()
            fragment.viewModel.setCroppedImageUri(resultUri)
            fragment.dismiss()
        }
        // With no context the method returns here, and neither callback runs.
        BitmapStorage.onBitmapSaved(
                context = fragment.context ?: return,
                uri = resultUri,
                faceDetectionFailureActionCallback = faceRequiredAction,
                onSuccessActionCallback = uriSelectedAction
        )
    }

    override fun onCropFailure(t: Throwable) {
        FirebaseCrashlytics.getInstance().log("Could not crop image")
        fragment.loadingDialog.dismiss()
        // The apply button is re-enabled only when a context exists, because the early return
        // skips that line.
        val message = fragment.context?.getString(R.string.generic_error) ?: return
        CropImageDialogFragment.showSnackbar(fragment, message)
        fragment.binding.ivApply.isClickable = true
    }
}
