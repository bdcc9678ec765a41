/*
 * Signs in to Firebase with a phone credential and then runs LoginUseCase to complete the backend
 * login, emitting its LoginResponse. A Firebase failure skips the login and is passed on as a
 * Failure with the same error.
 */
package app.domain.auth

import io.reactivex.Observable

import app.usecase.KoinUseCase
import app.base.LiveDataUtils.GetUserRequest
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.core.component.inject
import result.Result
import com.google.firebase.auth.PhoneAuthCredential
import sk.bradedor.btrfly.data.model.LoginResponse
import sk.bradedor.btrfly.data.repository.auth.AuthRepository

class PhoneCredentialLoginUseCase :
    KoinUseCase<PhoneCredentialLoginUseCase.Params, Result<Throwable, LoginResponse>>() {
  private val authRepository: AuthRepository by inject()
  private val loginUseCase = LoginUseCase()

  override fun createRequest(): Observable<Result<Throwable, LoginResponse>> {
    return authRepository
        .firebaseLogInWithPhoneNumber(params.phoneAuthCredential)
        .flatMap { result ->
          when (result) {
            is Result.Success -> {
              // As in the email flow, the messaging token is deleted just before the backend login
              // runs.
              FirebaseMessaging.getInstance().deleteToken()
              loginUseCase.run(GetUserRequest())
            }
            is Result.Failure -> Observable.just(Result.Failure(result.error))
          }
        }
  }

  /**
   * The phone credential is the only input. LoginUseCase gets an empty GetUserRequest and reads
   * its tokens on its own.
   */
  data class Params(val phoneAuthCredential: PhoneAuthCredential) : GetUserRequest()
}
