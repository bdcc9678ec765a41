/*
 * Signs in or registers with an email and password through Firebase, then runs the backend login,
 * then fetches the user profile and emits it. Each stage runs inside flatMap only when the
 * previous Result is a success. A failure is re-wrapped as a new Failure and passed down
 * unchanged, so the chain ends with the first error.
 */
package app.domain.auth

import io.reactivex.Observable

import app.usecase.GetUserUseCase2
import app.usecase.KoinUseCase
import app.base.LiveDataUtils.GetUserRequest
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.domain.models.UserModel

class EmailAuthUseCase : KoinUseCase<EmailAuthUseCase.Params, Result<Throwable, UserModel>>() {

  private val authRepository: AuthRepository by inject()
  private val loginUseCase = LoginUseCase()
  private val profileUseCase = GetUserUseCase2()

  override fun createRequest(): Observable<Result<Throwable, UserModel>> {
    return authRepository
        .firebaseLogInOrRegisterWithEmail(params.email, params.password)
        .flatMap { result ->
          when (result) {
            is Result.Success -> {
              // The messaging token is dropped right after the Firebase step succeeds and before
              // the backend login starts.
              FirebaseMessaging.getInstance().deleteToken()
              loginUseCase.run(GetUserRequest())
            }
            is Result.Failure -> Observable.just(Result.Failure(result.error))
          }
        }
        .flatMap { result ->
          when (result) {
            is Result.Success -> {
              // The LoginResponse from the previous stage is not used here; the profile is loaded
              // by a new, empty request.
              profileUseCase.run(GetUserRequest())
            }
            is Result.Failure -> Observable.just(Result.Failure(result.error))
          }
        }
  }

  data class Params(val email: String, val password: String) : GetUserRequest()
}
