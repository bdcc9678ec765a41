package app.usecase

import app.base.AuthError
import app.base.UseCase.GetUserRequest
import result.Result
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.seen.GetUnSeenCountError
import sk.bradedor.btrfly.data.repository.seen.SeenRepository

/**
 * Auth is required, but execute calls getUnSeenCount without the token.
 */
class GetUnSeenCountUseCase :
    TokenBoundUseCase<String, GetUserRequest.EmptyParams, GetUnSeenCountError, Int>() {

    private val repository: SeenRepository by inject()

    override val requiresAuth: Boolean = true

    /**
     * Every AuthError becomes NotAuthenticatedError, so callers see one error type for a missing
     * login.
     */
    override fun onAuthError(error: AuthError): Result.Failure<GetUnSeenCountError> =
        Result.Failure(GetUnSeenCountError.NotAuthenticatedError)

    override fun execute(token: String): Single<Result<GetUnSeenCountError, Int>> =
        repository.getUnSeenCount()
}
