/*
 * Adds boosts for the signed-in user by sending the token given to executeWithToken and the
 * requested count to the boost repository, whose result is returned unchanged.
 */
package app.usecase

import app.base.UseCaseError
import app.base.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.boost.AddBoostError
import sk.bradedor.btrfly.data.repository.boost.BoostRepository

class AddBoostUseCase : TokenBoundUseCase<AddBoostUseCase.Params, Result<AddBoostError, Unit>>() {

    override val requiresAuth: Boolean = true

    private val repository: BoostRepository by inject()

    /**
     * Ignores the passed error and always fails with AddBoostError.NotAuthenticatedError.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<AddBoostError, Unit> = Result.Failure(AddBoostError.NotAuthenticatedError)

    override fun executeWithToken(token: String) = repository.addBoost(token, params.count)

    /**
     * count defaults to 1, so Params() asks for one boost.
     */
    data class Params(val count: Int = 1) : LiveDataUtils.GetUserRequest()
}
