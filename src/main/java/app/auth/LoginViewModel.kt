/*
 * Holds the email login screen state: the email and password inputs, one-shot events for errors,
 * navigation and results, and the email-auth and reset-password use cases. Each input is watched
 * from init for the model's whole life. onCleared disposes both use cases and detaches those
 * observers.
 */
package app.auth

import android.app.Application
import app.domain.auth.EmailAuthUseCase
import app.domain.auth.ResetPasswordUseCase
import app.observers.PushNotificationViewModel
import androidx.lifecycle.MutableLiveData
import app.livedata.SingleLiveEvent
import sk.bradedor.btrfly.data.repository.auth.EmailErrors
import sk.bradedor.btrfly.data.repository.auth.PasswordErrors
import sk.bradedor.btrfly.domain.models.UserModel

class LoginViewModel(application: Application) : PushNotificationViewModel(application) {

    val email = MutableLiveData("")
    val password = MutableLiveData("")
    val emailErrors = SingleLiveEvent<EmailErrors>()
    val passwordErrors = SingleLiveEvent<PasswordErrors>()
    val resetPasswordSucceeded = SingleLiveEvent<Unit>()
    val navigateToRegistration = SingleLiveEvent<Unit>()
    val userLoaded = SingleLiveEvent<UserModel>()
    val navigateToHome = SingleLiveEvent<Any?>()
    val showSuspended = SingleLiveEvent<Any?>()

    val emailAuthUseCase = EmailAuthUseCase()
    val resetPasswordUseCase = ResetPasswordUseCase()

    private val emailObserver = ViewChangeObserver(this, 0)

    private val passwordObserver = SwitchObserver(this, 0)

    /**
     * observeForever has no lifecycle owner, so these observers stay attached until they are
     * removed in onCleared. Without that removal the inputs would keep this model referenced after
     * it is cleared.
     */
    init {
        email.observeForever(emailObserver)
        password.observeForever(passwordObserver)
    }

    override fun onCleared() {
        super.onCleared()

        emailAuthUseCase.dispose()
        resetPasswordUseCase.dispose()
        email.removeObserver(emailObserver)
        password.removeObserver(passwordObserver)
    }
}
