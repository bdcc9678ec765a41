package app.media

import android.graphics.Bitmap
import app.core.AuthError
import app.core.LiveDataUtils
import app.koin.injectValue
import app.reactive.BubbleShowCase2
import result.Result
import app.usecase.TokenBoundUseCase
import sk.bradedor.btrfly.data.repository.media.MediaRepository
import sk.bradedor.btrfly.data.repository.media.UploadMediaError

class UploadBitmapUseCase : TokenBoundUseCase<UploadBitmapUseCase.BitmapParams, UploadMediaError>() {

    private val repository by injectValue<MediaRepository>()

    override val isTokenRequired: Boolean = true

    /**
     * All authentication errors become the not-authenticated failure.
     */
    override fun notAuthenticatedResult(error: AuthError): Result.Failure<UploadMediaError> {
        return Result.Failure(UploadMediaError.NotAuthenticatedError)
    }

    /**
     * Uploads only the bitmap and returns the raw id, unlike UploadMediaUseCase, which also stores
     * it locally.
     */
    override fun runWithToken(token: String): BubbleShowCase2<Result<String, UploadMediaError>> {

        return repository.uploadImage(token, params().bitmap, false)
    }

    data class BitmapParams(
        val bitmap: Bitmap
    ) : LiveDataUtils.GetUserRequest() {
        override fun toString(): String = "Params(bitmap=$bitmap)"
    }
}
