/*
 * Continues a profile photo request once face detection on the bitmap has finished, passing the
 * same use case, bitmap and emitter on to PhotoUploadHandler for the upload.
 */
package app.signup

import android.graphics.Bitmap
import app.media.UploadBitmapUseCase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.face.Face
import io.reactivex.ObservableEmitter
import result.Result

/**
 * Face detection on the social media photo is done: a photo with a face is uploaded as the avatar
 * (PhotoUploadHandler saves it in the registration steps); without one nothing is emitted and the
 * request ends, as when the photo cannot be loaded.
 */
internal class FaceDetectionCompleteListener(
    private val useCase: UploadProfilePhotoUseCase,
    private val bitmap: Bitmap,
    private val emitter: ObservableEmitter<Result<*, *>>
) : OnCompleteListener<List<Face>> {

  override fun onComplete(task: Task<List<Face>>) {
    // A failed task and a successful one with a null or empty face list take the same branch.
    if (task.isSuccessful && !task.result.isNullOrEmpty()) {
      useCase.mediaUploader.execute(
          UploadBitmapUseCase.BitmapParams(bitmap),
          PhotoUploadHandler(useCase, bitmap, emitter)
      )
    } else {
      // Ends the stream with no item, so subscribers see completion and no result.
      emitter.onComplete()
    }
  }
}
