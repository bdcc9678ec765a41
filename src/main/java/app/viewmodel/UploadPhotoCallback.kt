/*
 * Finishes one photo upload for ProfileDetailsViewModel. The returned URL is wrapped, together
 * with the local bitmap and Uri, into a PhotoModel. That model is posted with its slot index to
 * photoPosition. Failures are logged to Crashlytics and signalled on failureEvents.
 */
package app.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.media.UploadMediaError
import sk.bradedor.btrfly.domain.models.PhotoModel

class UploadPhotoCallback(
    private val viewModel: ProfileDetailsViewModel,
    private val bitmap: Bitmap,
    private val uri: Uri,
    private val index: Int
) : (Result<UploadMediaError, String>) -> Unit {
    override fun invoke(result: Result<UploadMediaError, String>) {
        val photo = bitmap
        val photoUri = uri
        when (result) {
            is Result.Success -> {
                val urlPhoto = result.value
                // The index travels in the pair with the photo, so a callback built with index 2
                // posts (photo, 2) and the receiver knows which position was uploaded.
                viewModel.photoPosition.value = PhotoModel(
                    photo,
                    null,
                    null,
                    false,
                    urlPhoto,
                    uri = photoUri
                ) to index
            }
            is Result.Failure -> {
                FirebaseCrashlytics.getInstance().log("Network problem: uploadPhoto ${result.error}")
                viewModel.failureEvents.call()
            }
        }
    }
}
