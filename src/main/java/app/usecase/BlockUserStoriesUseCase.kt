/*
 * Blocks the stories of one user. executeWithToken passes the token and params.userID to the user
 * repository and returns that observable unchanged. Callers without authentication get a fixed
 * NotAuthenticatedError failure.
 */
package app.usecase

import io.reactivex.Observable

import app.base.LiveDataUtils
import app.base.UseCaseError
import result.Result
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.BlockUserStoriesError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class BlockUserStoriesUseCase : TokenBoundUseCase<BlockUserStoriesUseCase.Params, Result<BlockUserStoriesError, Unit>>() {

    override val requiresAuth: Boolean = true

    private val userRepository: UserRepository by inject()

    /**
     * The incoming error is ignored, so every call yields the same failure value.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<BlockUserStoriesError, Unit> =
        Result.Failure(BlockUserStoriesError.NotAuthenticatedError)

    override fun executeWithToken(token: String): Observable<Result<BlockUserStoriesError, Unit>> {
        return userRepository.blockUserStories(
            token,
            params.userID
        )
    }

    data class Params(val userID: String) : LiveDataUtils.GetUserRequest()
}
