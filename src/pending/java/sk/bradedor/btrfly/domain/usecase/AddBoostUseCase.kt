/*
 * Adds the given count of boosts through BoostRepository, using the token that
 * BtrflyAuthenticatedUseCase supplies.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.boost.AddBoostError
import sk.bradedor.btrfly.data.repository.boost.BoostRepository

class AddBoostUseCase : BtrflyAuthenticatedUseCase<AddBoostUseCase.Params, Either<AddBoostError, Unit>>() {

    override val autoSignIn: Boolean = true
    /**
     * Every auth failure becomes NotAuthenticatedError, whatever the AuthError was.
     */
    override fun onAuthError(error: AuthError): Either<AddBoostError, Unit> {
        return AddBoostError.NotAuthenticatedError.left()
    }

    val repository: BoostRepository by inject()

    override fun onAuthSuccess(token: String): Observable<Either<AddBoostError, Unit>> {
        // params.count is passed on unchanged; it is not checked for zero or negative values here.
        return repository.addBoost(token, params.count)
    }

    data class Params(val count: Int) : UseCase.Params()
}
