/*
 * Uploads a bitmap through the media repository with the auth token and passes on the repository's
 * String result, or an UploadMediaError, unchanged and without saving anything locally.
 */
package app.media

import android.graphics.Bitmap
import app.base.UseCaseError
import app.base.LiveDataUtils
import org.koin.core.component.inject
import io.reactivex.Observable
import result.Result
import app.usecase.TokenBoundUseCase
import sk.bradedor.btrfly.data.repository.media.MediaRepository
import sk.bradedor.btrfly.data.repository.media.UploadMediaError

class UploadBitmapUseCase : TokenBoundUseCase<UploadBitmapUseCase.BitmapParams, Result<UploadMediaError, String>>() {

    private val repository : MediaRepository by inject()

    override val requiresAuth: Boolean = true

    /**
     * Every auth failure maps to NotAuthenticatedError, whatever the incoming error is.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<UploadMediaError, String> {
        return Result.Failure(UploadMediaError.NotAuthenticatedError)
    }

    override fun executeWithToken(token: String): Observable<Result<UploadMediaError, String>> {

        // params is read here, so it must be set before the use case runs.
        return repository.uploadImage(token, params.bitmap, false)
    }

    data class BitmapParams(
        val bitmap: Bitmap
    ) : LiveDataUtils.GetUserRequest() {
        override fun toString(): String = "Params(bitmap=$bitmap)"
    }
}
