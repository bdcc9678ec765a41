/*
 * Logs the app in to the backend by first getting a Firebase token, then a device token, and
 * passing both to authRepository.signIn. The token sources are nested through flatMap, so each
 * step runs only after the one before it succeeds. When the Firebase token fails, its own error is
 * forwarded. When the device token fails, the error is replaced by SignInError.FirebaseError. On a
 * successful sign-in, SessionResetMapper resets session-scoped instances before the response is
 * emitted.
 */
package app.domain.auth

import app.usecase.KoinUseCase
import app.base.LiveDataUtils.GetUserRequest
import base.SessionScoped
import io.reactivex.Observable
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.model.LoginResponse
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.SignInError
import token.DeviceTokenSource
import token.FirebaseTokenSource

class LoginUseCase : KoinUseCase<GetUserRequest, Result<SignInError, LoginResponse>>() {

  private val authRepository: AuthRepository by inject()

  override fun createRequest(): Observable<Result<SignInError, LoginResponse>> {
    return Observable.create(FirebaseTokenSource())
            .flatMap { firebaseToken ->
              when (firebaseToken) {
                is Result.Success -> {
                  Observable.create(DeviceTokenSource()).flatMap { deviceToken ->
                    when (deviceToken) {
                      is Result.Success -> {
                        // Both token values are known to be successes at this point, because of
                        // the two enclosing when branches.
                        authRepository.signIn(firebaseToken.value, deviceToken.value)
                      }
                      is Result.Failure -> Observable.just(Result.Failure(SignInError.FirebaseError))
                    }
                  }
                }
                is Result.Failure -> Observable.just(Result.Failure(firebaseToken.error))
              }
            }
        .map(SessionResetMapper()::invoke)
  }

  // After a successful sign-in, resets every registered session-scoped instance.
  private class SessionResetMapper :
      Function1<Result<SignInError, LoginResponse>, Result<SignInError, LoginResponse>> {
    override fun invoke(
        loginResponse: Result<SignInError, LoginResponse>
    ): Result<SignInError, LoginResponse> {
      // Both branches rebuild the Result with the same payload, so the type and value pass through
      // unchanged. Only the success branch resets anything.
      return when (loginResponse) {
        is Result.Success -> {
          // The loop goes over the instances collection by index. elementAt works on any Iterable,
          // including sets without an index.
          for (i in 0 until SessionScoped.instances.size) {
            SessionScoped.instances.elementAt(i).reset()
          }
          Result.Success(loginResponse.value)
        }
        is Result.Failure -> Result.Failure(loginResponse.error)
      }
    }
  }
}
