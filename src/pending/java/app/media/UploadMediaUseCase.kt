package app.media

import android.graphics.Bitmap
import android.net.Uri
import app.core.AuthError
import app.core.LiveDataUtils
import app.koin.injectValue
import app.reactive.BubbleShowCase2
import result.Result
import app.usecase.TokenBoundUseCase
import sk.bradedor.btrfly.data.repository.media.MediaRepository
import sk.bradedor.btrfly.data.repository.media.UploadMediaError
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain

class UploadMediaUseCase : TokenBoundUseCase<UploadMediaUseCase.UploadParams, UploadMediaError>() {

    companion object {
        /**
         * Zero marks an id that has not been assigned.
         */
        const val UNSET_ID = 0
    }

    private val repository by injectValue<MediaRepository>()

    override val isTokenRequired: Boolean = true

    /**
     * Any authentication error maps to one not-authenticated failure.
     */
    override fun notAuthenticatedResult(error: AuthError): Result.Failure<UploadMediaError> {
        return Result.Failure(UploadMediaError.NotAuthenticatedError)
    }

    override fun runWithToken(
        token: String
    ): BubbleShowCase2<Result<MediaCreateDomain, UploadMediaError>> {

        // The bitmap is uploaded, then the returned id is turned into a media record by the
        // mapper.
        return repository.uploadImage(token, params().bitmap, false)
            .flatMap(UploadResultMapper(this))
    }

    data class UploadParams(
        val imageUri: Uri,
        val bitmap: Bitmap,
        val collectionName: String
    ) : LiveDataUtils.GetUserRequest() {
        /**
         * The bitmap appears in this text through its own toString.
         */
        override fun toString(): String =
            "Params(originalUri=$imageUri, bitmap=$bitmap, collectionName=$collectionName)"
    }
}
