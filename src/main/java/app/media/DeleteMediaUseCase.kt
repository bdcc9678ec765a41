/*
 * Deletes one media item through the media repository once the base use case supplies an auth
 * token, and reports the outcome as a Result carrying DeleteMediaError or Unit.
 */
package app.media

import app.base.UseCaseError
import app.base.LiveDataUtils
import org.koin.core.component.inject
import io.reactivex.Observable
import result.Result
import app.usecase.TokenBoundUseCase
import sk.bradedor.btrfly.data.repository.media.DeleteMediaError
import sk.bradedor.btrfly.data.repository.media.MediaRepository

/**
 * Use case for deleting a media item.
 */
class DeleteMediaUseCase : TokenBoundUseCase<DeleteMediaUseCase.DeleteParams, Result<DeleteMediaError, Unit>>() {

    private val repository : MediaRepository by inject()
    /**
     * Fixed at true, so requiresAuth below always asks for a token.
     */
    private val enabled = true

    override val requiresAuth: Boolean
        get() = enabled

    /**
     * Any auth failure becomes NotAuthenticatedError, and the details of error are dropped.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<DeleteMediaError, Unit> {
        return Result.Failure(DeleteMediaError.NotAuthenticatedError)
    }

    override fun executeWithToken(
        token: String
    ): Observable<Result<DeleteMediaError, Unit>> {
        return repository.deleteMedia(token, params.id)
    }

    data class DeleteParams(val id: String) : LiveDataUtils.GetUserRequest() {
        override fun toString(): String = "Params(id=$id)"
    }
}
