/*
 * Handles the outcome of an avatar upload: a success saves the bitmap under the returned resource
 * name and builds an avatar media record, while a failure is logged to Crashlytics and leaves the
 * avatar null. It then reads the stored registration steps, merges them with the social media
 * data, saves them, and emits the merged cache with its avatar replaced before completing the
 * emitter. It reads params, repository and the steps use case from useCase, so these must be ready
 * before invoke runs.
 */
package app.signup

import android.graphics.Bitmap

import result.Result
import app.util4.BitmapStorage

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics

import sk.bradedor.btrfly.data.repository.media.UploadMediaError
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache

import app.base.LiveDataUtils.GetUserRequest
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class PhotoUploadHandler(
    private val useCase: UploadProfilePhotoUseCase,
    private val bitmap: Bitmap,
    private val emitter: ObservableEmitter<Result<*, *>>
) : Function1<Result<*, *>, Unit> {

  override fun invoke(mediaResult: Result<*, *>) {
    // The shared uploader is disposed as soon as its result reaches this handler.
    useCase.mediaUploader.dispose()
    val mapToMediaDomain = when (mediaResult) {
      is Result.Success -> {
        // The success value must be a String; any other type throws ClassCastException here.
        val photoResource = mediaResult.value as String
        // The same saveBitmap value fills both following slots, and the first social photo, or
        // null for an empty list, fills the last.
        val saveBitmap = BitmapStorage.saveBitmap(bitmap, photoResource)
        MediaCreateDomain(
            photoResource,
            MEDIA_TYPE,
            saveBitmap,
            saveBitmap,
            useCase.params.dataFromSocialMedia.photos.firstOrNull()
        )
      }
      is Result.Failure -> {
        // Any error type other than UploadMediaError throws ClassCastException.
        val error = mediaResult.error as UploadMediaError
        FirebaseCrashlytics.getInstance().log("Network problem: uploadPhoto $error")
        null
      }
    }
    // Declared before subscribing so the map step can dispose it; if the chain emits synchronously
    // inside subscribe, it is still null then and nothing is disposed.
    var disposable: Disposable? = null
    // The value from registrationStepsUseCase is ignored; each emission only triggers a fresh read
    // of the stored steps.
    val stepsSaved = useCase.registrationStepsUseCase.run(GetUserRequest()).flatMap {
      useCase.repository.getUserRegistrationSteps().flatMap saveSteps@{ steps ->
        val cache = when (steps) {
          is Result.Success -> steps.value as SignUpStepsCache?
          is Result.Failure -> null
        }
        val params = useCase.params
        // A birthday of "3/7/1990" becomes "07-03-1990"; a null birthday stays null, and any other
        // format throws DateTimeParseException.
        val formattedBirthday = params.dataFromSocialMedia.birthday?.let {
          LocalDate.parse(it, DateTimeFormatter.ofPattern("M/d/yyyy")).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        }
        // A null or unlisted gender string falls back to OTHER.
        val socialGender = when (params.dataFromSocialMedia.gender) {
          "female" -> UserModel.Gender.FEMALE
          "male" -> UserModel.Gender.MALE
          "other" -> UserModel.Gender.OTHER
          "nonbinary" -> UserModel.Gender.NOT_BINARY
          else -> UserModel.Gender.OTHER
        }
        // Cached values win over social data. Without a signed-in user the lambda returns an empty
        // observable, so nothing is saved and the emitter never receives a value or completion.
        useCase.repository.saveUserRegistrationSteps(
            SignUpStepsCache(
                id = FirebaseAuth.getInstance().currentUser?.uid
                    ?: return@saveSteps Observable.empty<Result<*, *>>(),
                signUpLastStep = cache?.signUpLastStep ?: SignUpSteps.NONE,
                name = cache?.name ?: params.dataFromSocialMedia.name,
                gender = cache?.gender ?: socialGender,
                birthday = cache?.birthday ?: formattedBirthday,
                profileImages = cache?.profileImages,
                avatar = cache?.avatar ?: mapToMediaDomain,
                hashtags = cache?.hashtags,
                languages = cache?.languages,
                lookingForGender = cache?.lookingForGender,
                location = cache?.location,
                showUsersWithGender = cache?.showUsersWithGender
            ))
      }
    }
    // The emitted cache always takes the new avatar, even null after a failed upload, whatever was
    // stored.
    val avatarSaved = stepsSaved.map {
      disposable?.dispose()
      val resultData = when (it) {
        is Result.Success -> Result.Success((it.value as SignUpStepsCache?)?.copy(avatar = mapToMediaDomain))
        is Result.Failure -> Result.Failure(it.error)
      }
      emitter.onNext(resultData)
      emitter.onComplete()
    }
    disposable = avatarSaved.subscribe()
  }
  companion object {
    private const val MEDIA_TYPE = "avatar"

  }
}
