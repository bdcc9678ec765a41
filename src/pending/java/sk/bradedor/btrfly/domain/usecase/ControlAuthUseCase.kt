/*
 * Signs the user in with two tokens and returns either a SignInError or the LoginResponse. The
 * Firebase token is fetched first, then the device token. authRepository.signIn runs only when
 * both are Right, and any Left stops the chain and is emitted as the result. A successful sign-in
 * also triggers a shared auth-status notification before the response is passed on.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthenticatedUseCase
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.model.LoginResponse
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.SignInError

class ControlAuthUseCase : BtrflyUseCase<UseCase.Params, Either<SignInError, LoginResponse>>(), FirebaseAuthenticated {

    // ###################################################################################
    // Stored objects
    // ###################################################################################
    private val authRepository: AuthRepository by inject()

    // ###################################################################################
    // Public methods
    // ###################################################################################
    override fun build(): Observable<Either<SignInError, LoginResponse>> {
        // Nesting the device-token lookup inside this flatMap keeps firebaseToken in scope for
        // signIn and fixes the order: the device token is requested only after a Right Firebase
        // token arrives.
        return getFirebaseToken()
            .flatMap { firebaseTokenResult: Either<SignInError, String> ->
                when(firebaseTokenResult) {
                    is Either.Right -> {
                        val firebaseToken = firebaseTokenResult.b
                        getDeviceToken()
                            .flatMap { deviceTokenResult: Either<SignInError, String> ->
                                when(deviceTokenResult) {
                                    is Either.Right -> {
                                        authRepository.signIn(firebaseToken, deviceTokenResult.b)
                                    }

                                    is Either.Left -> {
                                        // Whatever the device-token Left held, it is reported as
                                        // SignInError.FirebaseError.
                                        Observable.just(SignInError.FirebaseError.left())
                                    }
                                }
                            }
                    }

                    is Either.Left -> {
                        // The error is rewrapped so its Right type becomes LoginResponse. For
                        // example, Left(err) from getFirebaseToken skips both getDeviceToken and
                        // signIn and is emitted as Left(err).
                        Observable.just(firebaseTokenResult.a.left())
                    }
                }
            }
            .map { signInResult: Either<SignInError, LoginResponse> ->
                when(signInResult) {
                    is Either.Right -> {
                        // Runs only for a Right result, once per such emission, before that Right
                        // is passed downstream; failed sign-ins never notify.
                        AuthenticatedUseCase.notifyAuthStatusChanged()
                        Either.Right(signInResult.b)
                    }

                    is Either.Left -> {
                        Either.Left(signInResult.a)
                    }
                }
            }
    }
}
