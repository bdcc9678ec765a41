/*
 * Unblocks another user's stories through UserRepository, passing the token and params.userID.
 * When authentication is missing, every UseCaseError maps to
 * UnblockUserStoriesError.NotAuthenticatedError.
 */
package app.usecase

import app.base.UseCaseError

import result.Result

import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.UnblockUserStoriesError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class UnblockUserStoriesUseCase : TokenBoundUseCase<UnblockUserStoriesUseCase.Params, Result<UnblockUserStoriesError, Unit>>() {

    override val requiresAuth: Boolean = true

    private val repository: UserRepository by inject()

    override fun executeWithToken(token: String): Observable<Result<UnblockUserStoriesError, Unit>> =
        repository.unblockUserStories(token, params.userID)

    override fun notAuthenticatedResult(error: UseCaseError): Result<UnblockUserStoriesError, Unit> =
        Result.Failure(UnblockUserStoriesError.NotAuthenticatedError)

    /**
     * userID names the user whose stories get unblocked and is read each time executeWithToken
     * runs.
     */
    data class Params(val userID: String) : GetUserRequest()
}
