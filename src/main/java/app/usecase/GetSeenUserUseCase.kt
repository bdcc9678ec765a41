/*
 * Sends the user id from params to the seen repository with the user's token and returns the
 * repository's Unit result unchanged.
 */
package app.usecase

import app.base.UseCaseError
import app.base.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.seen.SeenRepository
import sk.bradedor.btrfly.data.repository.seen.SeenUserError

class GetSeenUserUseCase : TokenBoundUseCase<GetSeenUserUseCase.Params, Result<SeenUserError, Unit>>() {

    override val requiresAuth: Boolean = true

    private val repository: SeenRepository by inject()

    /**
     * Whatever error arrives, the failure returned is SeenUserError.NotAuthenticatedError.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<SeenUserError, Unit> = Result.Failure(SeenUserError.NotAuthenticatedError)

    override fun executeWithToken(token: String) = repository.seenUser(token, params.userID)

    /**
     * userID has no default, so every call must name the user.
     */
    data class Params(val userID: String) : LiveDataUtils.GetUserRequest()
}
