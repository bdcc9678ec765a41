package app.usecase

import common.AuthError
import common.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.seen.SeenRepository
import sk.bradedor.btrfly.data.repository.seen.SeenUserError

class GetSeenUserUseCase : TokenBoundUseCase() {

    override val requiresAuth: Boolean = true

    private val repository: SeenRepository by inject()

    override fun authErrorResult(error: AuthError) = Result.Failure(SeenUserError.NotAuthenticatedError)

    /**
     * Params must be set to this class's Params before execution; otherwise the cast throws
     * ClassCastException.
     */
    override fun execute(token: String) = repository.seenUser(token, (params as Params).userID)

    data class Params(val userID: String) : LiveDataUtils.GetUserRequest()
}
