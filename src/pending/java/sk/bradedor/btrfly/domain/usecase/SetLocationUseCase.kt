package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.user.SetLocationError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class SetLocationUseCase : BtrflyAuthenticatedUseCase<SetLocationUseCase.Params, Either<SetLocationError, Unit>>() {

    override val autoSignIn: Boolean = true

    val repository: UserRepository by inject()

    /**
     * Params lists longitude first, but the repository call below passes latitude first, so the
     * order must be swapped there.
     */
    data class Params(val longitude: Double, val latitude: Double) : UseCase.Params()

    /**
     * Auth failure is mapped to NotAuthenticatedError and returned as a Left value, never thrown.
     */
    override fun onAuthError(error: AuthError): Either<SetLocationError, Unit> {
        return SetLocationError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<SetLocationError, Unit>> {
        // The repository takes latitude before longitude.
        return repository.setLocation(token, params.latitude, params.longitude)
    }
}
