package app.media

import app.core.AuthError
import app.core.LiveDataUtils
import app.koin.injectValue
import app.reactive.BubbleShowCase2
import result.Result
import app.usecase.TokenBoundUseCase
import sk.bradedor.btrfly.data.repository.media.DeleteMediaError
import sk.bradedor.btrfly.data.repository.media.MediaRepository

/**
 * Use case for deleting a media item.
 */
class DeleteMediaUseCase : TokenBoundUseCase<DeleteMediaUseCase.DeleteParams, DeleteMediaError>() {

    private val repository by injectValue<MediaRepository>()
    /**
     * Always true, so this use case always requires a token.
     */
    private val enabled = true

    override val isTokenRequired: Boolean
        get() = enabled

    /**
     * Every authentication error becomes the same not-authenticated failure.
     */
    override fun notAuthenticatedResult(error: AuthError): Result.Failure<DeleteMediaError> {
        return Result.Failure(DeleteMediaError.NotAuthenticatedError)
    }

    override fun runWithToken(
        token: String
    ): BubbleShowCase2<Result<Unit, DeleteMediaError>> {
        // The id comes from the params set for this run; the repository call does the deletion.
        return repository.deleteMedia(token, params().id)
    }

    data class DeleteParams(val id: String) : LiveDataUtils.GetUserRequest() {
        /**
         * Keeps the id only, under the name Params.
         */
        override fun toString(): String = "Params(id=$id)"
    }
}
