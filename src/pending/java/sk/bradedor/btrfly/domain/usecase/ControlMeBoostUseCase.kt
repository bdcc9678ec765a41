/*
 * Reports whether the current user is boosted, as a Boolean inside Either. As a
 * BtrflyAuthenticatedUseCase with autoSignIn set, it supplies two hooks. onAuthError turns an auth
 * failure into a value, and onAuthSuccess uses the token to query BoostRepository and reduces its
 * payload to a flag.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.boost.BoostRepository
import sk.bradedor.btrfly.data.repository.boost.ControlMeBoostError

class ControlMeBoostUseCase : BtrflyAuthenticatedUseCase<UseCase.Params, Either<ControlMeBoostError, Boolean>>() {

    // ###################################################################################
    // Constructor
    // ###################################################################################
    override val autoSignIn: Boolean = true

    // ###################################################################################
    // Stored Objects
    // ###################################################################################
    val repository: BoostRepository by inject()

    // ###################################################################################
    // BtrflyAuthenticatedUseCase implementation
    // ###################################################################################
    override fun onAuthError(error: AuthError): Either<ControlMeBoostError, Boolean> {
        // Every AuthError, of any kind, maps to the same NotAuthenticatedError, because the error
        // argument is not inspected.
        return ControlMeBoostError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<ControlMeBoostError, Boolean>> {
        return repository.controlMeBoost(token)
            .map { result ->
                when(result) {
                    is Either.Right -> {
                        // Only presence counts: a null payload gives Right(false), and any
                        // non-null payload gives Right(true), whatever it contains.
                        val isBoosted = result.b != null
                        Either.Right(isBoosted)
                    }

                    is Either.Left -> {
                        // Repository errors pass through unchanged and are only retyped to the
                        // Boolean result.
                        Either.Left(result.a)
                    }
                }
            }
    }

}
