/*
 * Loads the first social media photo with Glide as a bitmap and runs face detection on it,
 * reporting to the observable built in createRequest. A loaded bitmap goes to a
 * FaceDetectionCompleteListener together with this use case, whose repository, uploader and steps
 * use case it reads; a failed load completes the stream with no item. params must be set before
 * subscribing.
 */
package app.signup

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock

import app.media.UploadBitmapUseCase
import result.Result
import app.base.LiveDataUtils.GetUserRequest
import app.usecase.KoinUseCase
import app.util4.BitmapStorage

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.mlkit.vision.common.InputImage

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import org.koin.core.component.inject

import sk.bradedor.btrfly.data.repository.signup.SignUpRepository
import sk.bradedor.btrfly.domain.models.DataUserModel

/**
 * Runs face detection on the social media photo and stores it as avatar in the registration steps
 */
class UploadProfilePhotoUseCase : KoinUseCase<UploadProfilePhotoUseCase.Params, Result<*, *>>() {

  companion object {

    val defaultStep = 0

  }

  val repository: SignUpRepository by inject()

  val mediaUploader = UploadBitmapUseCase()
  val registrationStepsUseCase: UserRegistrationStepsUseCase = UserRegistrationStepsUseCase()

  data class Params(
      val dataFromSocialMedia: DataUserModel,
      val context: Context
  ) : GetUserRequest()

  override fun createRequest(): Observable<Result<*, *>> {
    // Each subscription starts a new load; an empty photos list makes first() throw, which
    // Observable.create delivers as onError.
    return Observable.create<Result<*, *>> { source ->
      val faceDetectionRequestListener =
          FaceDetectionRequestListener(source, this@UploadProfilePhotoUseCase)
      Glide.with(params.context)
          .asBitmap()
          .load(params.dataFromSocialMedia.photos.first())
          .addListener(faceDetectionRequestListener)
          .preload()
    }
  }

  private class FaceDetectionRequestListener(
      private val emitter: ObservableEmitter<Result<*, *>>,
      private val outerClass: UploadProfilePhotoUseCase
  ) : RequestListener<Bitmap> {
    /**
     * Returning true marks the resource as handled by this listener, so the preload target gets no
     * callback.
     */
    override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
      val faceDetector = BitmapStorage.faceDetector
      val frame = InputImage.fromBitmap(resource, 0)
      faceDetector.process(frame).addOnCompleteListener(
          FaceDetectionCompleteListener(outerClass, resource, emitter)
      )
      return true
    }

    /**
     * Returning false keeps Glide's usual failure handling; the stream ends with no item.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
      emitter.onComplete()
      return false
    }
  }
}
