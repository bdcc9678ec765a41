/*
 * Uploads the cropped bitmap with the auth token, then hands the repository's String result to
 * UploadResultMapper. The mapper saves the bitmap locally and builds a MediaCreateDomain from the
 * upload id, the collection name and the original image Uri. The mapper reads this use case's
 * params, so both steps see the same UploadParams.
 */
package app.media

import android.graphics.Bitmap
import android.net.Uri
import app.base.UseCaseError
import app.base.LiveDataUtils
import org.koin.core.component.inject
import io.reactivex.Observable
import result.Result
import app.usecase.TokenBoundUseCase
import sk.bradedor.btrfly.data.repository.media.MediaRepository
import sk.bradedor.btrfly.data.repository.media.UploadMediaError
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain

class UploadMediaUseCase : TokenBoundUseCase<UploadMediaUseCase.UploadParams, Result<UploadMediaError, MediaCreateDomain>>() {

    companion object {
        const val UNSET_ID = 0
    }

    private val repository : MediaRepository by inject()

    override val requiresAuth: Boolean = true

    /**
     * All auth failures become NotAuthenticatedError.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<UploadMediaError, MediaCreateDomain> {
        return Result.Failure(UploadMediaError.NotAuthenticatedError)
    }

    override fun executeWithToken(
        token: String
    ): Observable<Result<UploadMediaError, MediaCreateDomain>> {

        // Only bitmap is sent here; imageUri and collectionName are used by the mapper after a
        // successful upload.
        return repository.uploadImage(token, params.bitmap, false)
            .flatMap(UploadResultMapper(this)::invoke)
    }

    data class UploadParams(
        val imageUri: Uri,
        val bitmap: Bitmap,
        val collectionName: String
    ) : LiveDataUtils.GetUserRequest() {
        override fun toString(): String =
            "Params(originalUri=$imageUri, bitmap=$bitmap, collectionName=$collectionName)"
    }
}
