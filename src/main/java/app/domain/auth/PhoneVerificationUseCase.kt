/*
 * Starts phone-number verification by handing all four parameters to
 * authRepository.firebaseVerifyPhoneNumber and returning its Observable directly, with no further
 * mapping. The result reports that a verification code was sent, or gives an error.
 */
package app.domain.auth

import io.reactivex.Observable

import androidx.fragment.app.FragmentActivity
import app.usecase.KoinUseCase
import app.base.LiveDataUtils.GetUserRequest
import org.koin.core.component.inject
import result.Result
import com.google.firebase.auth.PhoneAuthProvider
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.domain.models.PhoneAuthCodeSentResult

class PhoneVerificationUseCase :
    KoinUseCase<PhoneVerificationUseCase.Params, Result<Throwable, PhoneAuthCodeSentResult>>() {

  private val authRepository: AuthRepository by inject()

  override fun createRequest(): Observable<Result<Throwable, PhoneAuthCodeSentResult>> {
    return authRepository.firebaseVerifyPhoneNumber(
        params.phoneNumber,
        params.activity,
        params.countryCode,
        params.forceResendingToken)
  }

  /**
   * The activity is held inside Params for the duration of the request. forceResendingToken is
   * nullable and is null when there is no earlier token to resend with.
   */
  data class Params(
      val phoneNumber: String,
      val activity: FragmentActivity,
      val countryCode: String,
      val forceResendingToken: PhoneAuthProvider.ForceResendingToken?
  ) : GetUserRequest()

}
