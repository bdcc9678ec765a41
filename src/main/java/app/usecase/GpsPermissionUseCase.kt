/*
 * Reports the user's GPS permission state. executeWithToken forwards the token and
 * params.locationPermission to the user repository and returns that observable as is.
 */
package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import io.reactivex.Observable
import result.Result
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.model.GPSPermissionEnum
import sk.bradedor.btrfly.data.repository.user.UserRepository

class GpsPermissionUseCase : TokenBoundUseCase<GpsPermissionUseCase.Params, Result<Unit, Unit>>() {

    override val requiresAuth: Boolean = true

    private val userRepository: UserRepository by inject()

    /**
     * Both sides of the result are Unit, so a not-authenticated failure carries no detail and the
     * incoming error is dropped.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<Unit, Unit> =
        Result.Failure(Unit)

    override fun executeWithToken(token: String): Observable<Result<Unit, Unit>> {
        return userRepository.gpsPermission(token, params.locationPermission)
    }

    data class Params(val locationPermission: GPSPermissionEnum) : LiveDataUtils.GetUserRequest()
}
