package app.usecase

import app.base.AuthError
import app.base.UseCase.GetUserRequest
import result.Result
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository

/**
 * Auth is required even though execute reads the locally stored user and never passes the token
 * on.
 */
class GetLocalUserUseCase :
    TokenBoundUseCase<String, GetUserRequest.EmptyParams, GetUserError, User?>() {
    private val repository: UserRepository by inject()
    override val requiresAuth: Boolean = true

    override fun onAuthError(error: AuthError): Result.Failure<GetUserError> =
        Result.Failure(GetUserError.NotAuthenticatedError)

    /**
     * The result is nullable, so a missing local user is a success with null rather than a
     * failure.
     */
    override fun execute(token: String): Single<Result<GetUserError, User?>> =
        repository.getUserLocal()
            .map(LocalUserResultMapper.instance)
}
