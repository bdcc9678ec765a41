/*
 * Sends the user's coordinates to the user repository using the token that the authenticated base
 * class passes to onAuthSuccess. If authentication fails, onAuthError returns a
 * SetLocationError.NotAuthenticatedError failure value instead of raising an error.
 */
package sk.bradedor.btrfly.domain.usecase

import io.reactivex.Observable
import org.koin.core.component.inject
import app.base.LiveDataUtils
import app.base.UseCaseError
import result.Result
import sk.bradedor.btrfly.data.repository.user.SetLocationError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class SetLocationUseCase : BtrflyAuthenticatedUseCase<SetLocationUseCase.Params, Result<SetLocationError, Unit>>() {

    override val autoSignIn: Boolean = true

    val repository: UserRepository by inject()

    /**
     * Params takes longitude first and the repository takes latitude first, so a positional
     * constructor call must still pass longitude first.
     */
    data class Params(val longitude: Double, val latitude: Double) : LiveDataUtils.GetUserRequest()

    override fun onAuthError(error: UseCaseError): Result<SetLocationError, Unit> {
        // An auth failure becomes a Failure result value, so subscribers get it in the same stream
        // as repository failures.
        return Result.Failure(SetLocationError.NotAuthenticatedError)
    }

    override fun onAuthSuccess(token: String): Observable<Result<SetLocationError, Unit>> {
        // The repository takes latitude before longitude.
        return repository.setLocation(token, params.latitude, params.longitude)
    }
}
