/*
 * Marks another user as seen: with an auth token, the user ID from Params goes to the seen
 * repository, and its result stream is returned as is.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.seen.SeenRepository
import sk.bradedor.btrfly.data.repository.seen.SeenUserError

class SeenUseCase : BtrflyAuthenticatedUseCase<SeenUseCase.Params, Either<SeenUserError, Unit>>() {
    override val autoSignIn = true

    /**
     * Koin's inject() is lazy, so the repository is resolved on first use in onAuthSuccess, not
     * when the use case is built.
     */
    val repository: SeenRepository by inject()

    override fun onAuthError(error: AuthError): Either<SeenUserError, Unit> =
        SeenUserError.NotAuthenticatedError.left()

    public override fun onAuthSuccess(token: String): Observable<Either<SeenUserError, Unit>> {
        return repository.seenUser(token, params.userID)
    }

    data class Params(
        val userID: String
    ) : UseCase.Params()
}
