/*
 * Sends the user's online or offline flag to UserRepository under the session token.
 * executeWithToken receives the token from the TokenBoundUseCase base and reads the Params set on
 * the use case, and a missing session is answered by notAuthenticatedResult instead.
 */
package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.user.SetOnlineError
import sk.bradedor.btrfly.data.repository.user.UserRepository

/**
 * Reports the user's online state (PUT user/online_status); a missing session yields
 * NotAuthenticatedError instead of an exception. Ported from the older
 * sk.bradedor.btrfly.domain.usecase.SetOnlineUseCase onto this generation's TokenBoundUseCase.
 */
class SetOnlineUseCase : TokenBoundUseCase<SetOnlineUseCase.Params, Result<SetOnlineError, Unit>>() {

    override val requiresAuth = true

    private val repository: UserRepository by inject()

    /**
     * The given error is not inspected, so every case yields the same NotAuthenticatedError
     * failure.
     */
    override fun notAuthenticatedResult(error: UseCaseError) =
        Result.Failure(SetOnlineError.NotAuthenticatedError)

    /**
     * The Boolean goes straight to the repository, so setting offline uses the same call path as
     * online.
     */
    override fun executeWithToken(token: String) = repository.setOnline(token, params.online)

    data class Params(val online: Boolean) : LiveDataUtils.GetUserRequest()
}
