/*
 * Holds phone login state: the entered number and code, the country prefix and code, the
 * verification id and resend token, and the one-shot events fired by the result handlers.
 * requestVerificationCode sets readyState, builds the full number and hands CodeSentResultHandler
 * to the verification use case. That handler stores verificationId and resendToken, which a later
 * resend reuses. onCleared disposes the three use cases and detaches the code observer.
 */
package app.auth

import android.app.Application
import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.domain.auth.PhoneCredentialLoginUseCase
import app.domain.auth.PhoneVerificationUseCase
import app.livedata.SingleLiveEvent
import app.observers.PushNotificationViewModel
import app.usecase.GetUserUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.PhoneAuthProvider
import java.text.DecimalFormat
import java.text.NumberFormat
import sk.bradedor.btrfly.domain.models.UserModel

class PhoneVerificationViewModel(application: Application) : PushNotificationViewModel(application) {

    val phoneNumber = MutableLiveData("")
    val verificationCode = MutableLiveData("")
    var phonePrefix = ""
    var countryCode = ""

    // Counts down one minute before a new code may be requested.
    val resendTimer = object : CountDownTimer(60000L, 1000L) {
        override fun onFinish() {
            // Re-enables resending and clears the countdown text once the minute has passed.
            resendEnabled.value = true
            countdownText.value = ""
        }

        // Formats the remaining time as mm:ss with two digits each. For timeLeft 45300, minutes
        // are 0 and seconds are 45, giving 00:45.
        override fun onTick(timeLeft: Long) {
            val formatter: NumberFormat = DecimalFormat("00")
            val minutesLeft = (timeLeft / (60 * 1000)) % 60
            val secondsLeft = (timeLeft / 1000) % 60
            val newText = "${formatter.format(minutesLeft)}:${formatter.format(secondsLeft)}"
            countdownText.value = newText
        }
    }

    val codeSent = SingleLiveEvent<Unit>()
    val resendEnabled = SingleLiveEvent<Boolean>()
    val countdownText = MutableLiveData<String>()
    val registrationRequired = SingleLiveEvent<Unit>()
    val userLoaded = SingleLiveEvent<UserModel>()
    val navigateToHome = SingleLiveEvent<Any?>()
    val suspended = SingleLiveEvent<Any?>()
    val error = SingleLiveEvent<Throwable>()

    var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    private val loginRepository = PhoneVerificationUseCase()
    val phoneCredentialLogin = PhoneCredentialLoginUseCase()
    val getUserUseCase = GetUserUseCase()
    var verificationId = ""

    // Prepends the country prefix unless the entered number already starts with it.
    fun getFullPhoneNumber(): String {
        val phoneNumber = phoneNumber.value
        // With phonePrefix +421 and input 905123456, the result is +421905123456. Input that
        // already starts with +421 is returned unchanged.
        return if (phoneNumber?.startsWith(phonePrefix) != true)
            "$phonePrefix$phoneNumber"
        else
            phoneNumber
    }

    private val codeObserver = ChatObserver(this, 0)

    init {
        FirebaseAnalytics.getInstance(getApplication())
        verificationCode.observeForever(codeObserver)
    }

    fun requestVerificationCode(activity: FragmentActivity, resend: Boolean) {
        readyState.value = true
        // The stored resendToken is passed only for a resend; a first request sends null.
        val params = PhoneVerificationUseCase.Params(getFullPhoneNumber(), activity, countryCode, if (resend) resendToken else null)
        loginRepository.execute(params, CodeSentResultHandler(this, resend))
    }

    override fun onCleared() {
        super.onCleared()

        loginRepository.dispose()
        phoneCredentialLogin.dispose()
        getUserUseCase.dispose()
        verificationCode.removeObserver(codeObserver)
    }
}
