package app.usecase

import common.AuthError
import common.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.boost.AddBoostError
import sk.bradedor.btrfly.data.repository.boost.BoostRepository

class AddBoostUseCase : TokenBoundUseCase() {

    override val requiresAuth: Boolean = true

    private val repository: BoostRepository by inject()

    override fun authErrorResult(error: AuthError) = Result.Failure(AddBoostError.NotAuthenticatedError)

    /**
     * Params must be set as Params before execution, or the cast throws.
     */
    override fun execute(token: String) = repository.addBoost(token, (params as Params).count)

    /**
     * Defaults to one boost per call.
     */
    data class Params(val count: Int = 1) : LiveDataUtils.GetUserRequest()
}
