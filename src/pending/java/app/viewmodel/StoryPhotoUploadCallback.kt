/*
 * Completes a photo upload for ProfileEditViewModel. On success, the returned value becomes the
 * URL of a new PhotoModel built from the local bitmap and Uri, which is then set as selectedPhoto.
 * On failure, the outcome is logged to Crashlytics and failureEvents fires.
 */
package app.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.media.UploadMediaError
import sk.bradedor.btrfly.domain.models.PhotoModel

class StoryPhotoUploadCallback(
    private val viewModel: ProfileEditViewModel,
    private val bitmap: Bitmap,
    private val uri: Uri
) : (Result<String, UploadMediaError>) -> Unit {
    override fun invoke(result: Result<String, UploadMediaError>) {
        when (result) {
            is Result.Success -> {
                viewModel.selectedPhoto.value = PhotoModel(bitmap, null, null, false, result.value, uri = uri)
            }
            is Result.Failure -> {
                FirebaseCrashlytics.getInstance().log("Network problem: uploadPhoto ${result.value}")
                viewModel.failureEvents.call()
            }
        }
    }
}
