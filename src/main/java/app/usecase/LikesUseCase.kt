/*
 * Fetches likes as a boolean result using an auth token. Auth is required. When the user is not
 * authenticated, the result is a Failure carrying Unit and the given error is lost. Otherwise
 * getLikesNew is called with the token.
 */
package app.usecase

import app.base.LiveDataUtils

import result.Result

import io.reactivex.Observable

import app.base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.UserRepository

class LikesUseCase : TokenBoundUseCase<LiveDataUtils.GetUserRequest, Result<Unit, Boolean>>() {
    override val requiresAuth: Boolean = true

    private val userRepository: UserRepository by inject()

    override fun notAuthenticatedResult(error: UseCaseError): Result<Unit, Boolean> =
        Result.Failure(Unit)

    override fun executeWithToken(token: String): Observable<Result<Unit, Boolean>> =
        userRepository.getLikesNew(token)
}
