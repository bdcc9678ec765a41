/*
 * Uploads one bitmap for the authenticated user through MediaRepository and passes its result,
 * either an UploadMediaError or a String, straight to the caller with no mapping.
 */
package sk.bradedor.btrfly.domain.usecase

import android.graphics.Bitmap
import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.media.MediaRepository
import sk.bradedor.btrfly.data.repository.media.UploadMediaError

class UploadImageUseCase : BtrflyAuthenticatedUseCase<UploadImageUseCase.Params, Either<UploadMediaError, String>>() {

  data class Params(val bitmap: Bitmap) : UseCase.Params()

  override val autoSignIn = true

  val repository: MediaRepository by inject()

  /**
   * Every AuthError becomes the same NotAuthenticatedError Left, and this method makes no
   * repository call.
   */
  override fun onAuthError(error: AuthError): Either<UploadMediaError, String> = UploadMediaError.NotAuthenticatedError.left()

  override fun onAuthSuccess(token: String): Observable<Either<UploadMediaError, String>> {
    // The third argument is fixed at false for every upload made by this use case.
    return repository.uploadImage(token, params.bitmap, false)
  }
}
