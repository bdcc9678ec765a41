/*
 * Marks or unmarks a user as a favorite through the user repository, using the caller's token. An
 * unauthenticated call yields SetFavoriteError.NotAuthenticatedError instead.
 */
package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.user.SetFavoriteError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class SetFavoriteUseCase : TokenBoundUseCase<SetFavoriteUseCase.Params, Result<SetFavoriteError, Unit>>() {

    override val requiresAuth = true

    private val userRepository: UserRepository by inject()

    override fun notAuthenticatedResult(error: UseCaseError): Result<SetFavoriteError, Unit> =
        Result.Failure(SetFavoriteError.NotAuthenticatedError)

    /**
     * Params.userID is passed as the repository's userId, and both true and false for favorite go
     * through this same call.
     */
    override fun executeWithToken(token: String) =
        userRepository.setFavorite(
            token = token,
            userId = params.userID,
            favorite = params.favorite
        )

    data class Params(
        val userID: String,
        val favorite: Boolean
    ) : LiveDataUtils.GetUserRequest()
}
