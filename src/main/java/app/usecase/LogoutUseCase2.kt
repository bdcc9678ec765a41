/*
 * Continues a logout once the token lookup has finished. A token success calls the owner's
 * authRepository logout with that token and the push token, and each emission is then mapped
 * through LogoutCleanup. A token failure emits one value and never calls the repository.
 */
package app.usecase

import io.reactivex.Observable
import result.Result
import sk.bradedor.btrfly.data.repository.auth.LogoutError

class LogoutUseCase2(private val owner: LogoutUseCase, private val pushToken: String) :
    Function1<Result<*, String>, Observable<Result<LogoutError, Unit>>> {
    override operator fun invoke(token: Result<*, String>): Observable<Result<LogoutError, Unit>> {
        return when (token) {
            is Result.Success -> {
                val logout = owner
                    .authRepository
                    .logout(token.value, pushToken)
                // Cleanup runs once for each emission of the logout observable, and only
                // successful emissions trigger it.
                logout.map(LogoutCleanup(owner)::invoke)
            }
            is Result.Failure -> {
                // The result is always NotAuthenticatedError, whatever the token error was.
                Observable.just(Result.Failure(LogoutError.NotAuthenticatedError))
            }
        }
    }
}
