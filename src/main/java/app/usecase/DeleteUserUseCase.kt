/*
 * With a token, removes the push token for meId and meFbUid from params, then returns the
 * repository's delete request; without authentication the result is
 * DeleteUserError.NotAuthenticatedError.
 */
package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import io.reactivex.Observable
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.business.DeleteUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.ui.chat.deletePushToken

/**
 * Deletes the signed-in user's account; the user's Firestore documents go first.
 */
class DeleteUserUseCase : TokenBoundUseCase<DeleteUserUseCase.Params, Result<DeleteUserError, Unit>>() {

    override val requiresAuth: Boolean = true
    private val repository: UserRepository by inject()

    override fun executeWithToken(token: String): Observable<Result<DeleteUserError, Unit>> {
        // Runs when executeWithToken is called, before the delete request is subscribed to; either
        // id may be null.
        deletePushToken(params.meId, params.meFbUid)
        return repository.deleteUser(token)
    }

    override fun notAuthenticatedResult(error: UseCaseError): Result<DeleteUserError, Unit> =
        Result.Failure(DeleteUserError.NotAuthenticatedError)

    data class Params(val meId: String?, val meFbUid: String?) : LiveDataUtils.GetUserRequest()
}
