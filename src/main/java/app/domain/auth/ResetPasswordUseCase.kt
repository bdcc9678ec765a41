/*
 * Requests a Firebase password reset for the given email by returning the repository Observable
 * unchanged. Errors come back typed as ResetPasswordErrors, and success carries no value.
 */
package app.domain.auth

import io.reactivex.Observable

import app.usecase.KoinUseCase
import app.base.LiveDataUtils.GetUserRequest
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.ResetPasswordErrors

class ResetPasswordUseCase :
    KoinUseCase<ResetPasswordUseCase.Params, Result<ResetPasswordErrors, Unit>>() {
  private val authRepository: AuthRepository by inject()

  override fun createRequest(): Observable<Result<ResetPasswordErrors, Unit>> {
    return authRepository.firebaseResetPassword(params.email)
  }

  data class Params(val email: String) : GetUserRequest()
}
