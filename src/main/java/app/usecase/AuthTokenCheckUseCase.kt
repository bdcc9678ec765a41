/*
 * Maps the repository's token stream to a signed-in flag: a failure is wrapped in UseCaseError, a
 * success becomes true for a non-empty token and false for an empty one.
 */
package app.usecase

import app.base.LiveDataUtils.GetUserRequest
import app.base.UseCaseError
import io.reactivex.Observable
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.auth.AuthRepository

/**
 * Tells whether a user is signed in, i.e. a stored auth token can be had. Runs without the
 * token-bound base because it only checks for the token. Ported from the older
 * sk.bradedor.btrfly.domain.usecase.IsLoggedInUseCase.
 */
class AuthTokenCheckUseCase : KoinUseCase<GetUserRequest, Result<UseCaseError, Boolean>>() {

    /**
     * Lazy Koin injection, resolved the first time createRequest runs.
     */
    private val authRepository: AuthRepository by inject()

    override fun createRequest(): Observable<Result<UseCaseError, Boolean>> =
        authRepository.token.map {
            when (it) {
                is Result.Failure -> Result.Failure(UseCaseError(it.error))
                is Result.Success -> Result.Success(it.value.isNotEmpty())
            }
        }
}
