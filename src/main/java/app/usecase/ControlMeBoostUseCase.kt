/*
 * Requests the boost-control action from BoostRepository with the caller's token and maps each
 * emitted response through BoostResponseMapper. An unauthenticated call yields
 * ControlMeBoostError.NotAuthenticatedError instead.
 */
package app.usecase

import sk.bradedor.btrfly.domain.models.BoostResponseModel

import app.base.UseCaseError
import app.base.LiveDataUtils.GetUserRequest
import result.Result
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.boost.BoostRepository
import sk.bradedor.btrfly.data.repository.boost.ControlMeBoostError

class ControlMeBoostUseCase :
    TokenBoundUseCase<GetUserRequest, Result<ControlMeBoostError, BoostResponseModel>>() {

    /**
     * Koin resolves this lazily on first access, so the repository must be registered before
     * executeWithToken runs.
     */
    private val repository: BoostRepository by inject()

    override val requiresAuth: Boolean = true

    /**
     * Any UseCaseError, whatever its kind, becomes the single NotAuthenticatedError case.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<ControlMeBoostError, BoostResponseModel> =
        Result.Failure(ControlMeBoostError.NotAuthenticatedError)

    override fun executeWithToken(token: String): Observable<Result<ControlMeBoostError, BoostResponseModel>> =
        repository.controlMeBoost(token)
            .map(BoostResponseMapper::invoke)
}
