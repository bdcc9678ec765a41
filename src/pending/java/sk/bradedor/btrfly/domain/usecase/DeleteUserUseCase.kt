/*
 * Deletes the signed-in user once authentication yields a token, clearing the push token for the
 * given ids first; authentication failures become NotAuthenticatedError.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.business.DeleteUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.ui.chat.deletePushToken

class DeleteUserUseCase : BtrflyAuthenticatedUseCase<DeleteUserUseCase.Params, Either<DeleteUserError, Unit>>() {

    override val autoSignIn = true

    val repository by inject<UserRepository>()

    /**
     * Returned directly as a Left, so the repository is never called when authentication fails.
     */
    override fun onAuthError(error: AuthError): Either<DeleteUserError, Unit> {
        return DeleteUserError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<DeleteUserError, Unit>> {
        // Runs as soon as onAuthSuccess is called, before the deletion Observable is subscribed;
        // either id may be null.
        deletePushToken(params.meId, params.meFbUid)
        return repository.deleteUser(token)
    }

    data class Params(val meId: String?, val meFbUid: String?) : UseCase.Params()
}
