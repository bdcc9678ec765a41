/*
 * Sends the user's coordinates to the user repository with the session token. Any authentication
 * error produces SetLocationError.NotAuthenticatedError instead of a repository call.
 */
package app.usecase

import result.Result

import io.reactivex.Observable

import app.base.LiveDataUtils
import app.base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.SetLocationError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class SetLocationAction:TokenBoundUseCase<SetLocationAction.Params, Result<SetLocationError, Unit>>() {

    override val requiresAuth: Boolean = true

    private val userRepository by inject<UserRepository>()

    data class Params(val longitude:Double, val latitude: Double):LiveDataUtils.GetUserRequest()

    override fun executeWithToken(token: String): Observable<Result<SetLocationError, Unit>> {
        val p = params
        // The repository receives latitude before longitude, the reverse of the Params order, so
        // the arguments must not be swapped when either side changes.
        return userRepository.setLocation(token, p.latitude, p.longitude)
    }

    override fun notAuthenticatedResult(error: UseCaseError): Result<SetLocationError, Unit> = Result.Failure(SetLocationError.NotAuthenticatedError)

}
