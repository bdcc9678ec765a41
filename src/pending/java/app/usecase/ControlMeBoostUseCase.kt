package app.usecase

import app.base.AuthError
import app.base.UseCase.GetUserRequest
import result.Result
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.boost.BoostRepository
import sk.bradedor.btrfly.data.repository.boost.ControlMeBoostError

/**
 * Reads the current user's boost with the token. The repository result is mapped to BoostResponse
 * through BoostResponseMapper.
 */
class ControlMeBoostUseCase :
    TokenBoundUseCase<String, GetUserRequest.EmptyParams, ControlMeBoostError, BoostResponse>() {

    private val repository: BoostRepository by inject()

    override val requiresAuth: Boolean = true

    /**
     * Any AuthError, whatever its kind, becomes the single NotAuthenticatedError case.
     */
    override fun onAuthError(error: AuthError): Result.Failure<ControlMeBoostError> =
        Result.Failure(ControlMeBoostError.NotAuthenticatedError)

    override fun execute(token: String): Single<Result<ControlMeBoostError, BoostResponse>> =
        repository.controlMeBoost(token)
            .map(BoostResponseMapper.instance)
}
