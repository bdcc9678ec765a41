/*
 * Loads the user's hobbies as plain names through an authenticated use case. With a token, each
 * successful list of repository entries is reduced to their names while errors pass through. A
 * failed sign-in yields NotAuthenticatedError instead.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left

import io.reactivex.Observable

import org.koin.standalone.inject

import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.hobby.GetHobbyError
import sk.bradedor.btrfly.data.repository.hobby.HobbyRepository

class GetHobbyUseCase :
    BtrflyAuthenticatedUseCase<UseCase.Params, Either<GetHobbyError, List<String>>>() {
    override val autoSignIn: Boolean = true

    val repository: HobbyRepository by inject()

    override fun onAuthError(error: AuthError): Either<GetHobbyError, List<String>> =
        GetHobbyError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<GetHobbyError, List<String>>> {
        return repository.getHobby(token)
            .map {
                // The outer map works on the Observable and this one on the Either, so only a
                // Right list is converted and a Left error is emitted as is.
                it.map { entries ->
                    entries.map { hobby -> hobby.name }
                }
            }
    }
}
