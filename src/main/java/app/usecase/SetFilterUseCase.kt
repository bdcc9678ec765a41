/*
 * Stores a filter through the auth repository. Unlike the token-bound use cases, it extends
 * KoinUseCase and passes no token.
 */
package app.usecase

import app.base.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.SetFilterError
import sk.bradedor.btrfly.domain.models.FilterModel

class SetFilterUseCase : KoinUseCase<SetFilterUseCase.Params, Result<SetFilterError, Unit>>() {

    private val authRepository: AuthRepository by inject()

    /**
     * params must be a SetFilterUseCase.Params; any other GetUserRequest here would fail the cast.
     */
    override fun createRequest() =
        authRepository.setFilter((params as Params).filter)

    data class Params(val filter: FilterModel) : LiveDataUtils.GetUserRequest()
}
