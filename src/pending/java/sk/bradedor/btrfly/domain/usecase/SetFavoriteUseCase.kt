/*
 * Sets or clears a favorite flag for the user identified by userID, using the user repository and
 * the token the authenticated base class supplies. Results come back as an Arrow Either: Right
 * holds Unit on success and Left holds a SetFavoriteError, including NotAuthenticatedError when
 * authentication fails.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.user.SetFavoriteError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class SetFavoriteUseCase : BtrflyAuthenticatedUseCase<SetFavoriteUseCase.Params, Either<SetFavoriteError, Unit>>() {

    override val autoSignIn: Boolean = true

    val repository: UserRepository by inject()

    data class Params(val userID: String, val favorite: Boolean) : UseCase.Params()

    override fun onAuthError(error: AuthError): Either<SetFavoriteError, Unit> {
        // left() wraps the error in Either.Left, so callers branch on the value rather than
        // handling an Rx error.
        return SetFavoriteError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<SetFavoriteError, Unit>> {
        // params is read only when this hook runs, so it must be set before the base class calls
        // it.
        return repository.setFavorite(token, params.userID, params.favorite)
    }
}
