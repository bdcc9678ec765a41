package app.viewmodel

import android.app.Application
import app.base.LiveDataUtils
import app.livedata.SingleLiveEvent
import app.network.auth.ApiError
import app.observers.PushNotificationViewModel
import app.usecase.AuthTokenCheckUseCase
import app.usecase.GetUserUseCase2
import app.usecase.LogoutUseCase
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Subscribes the device to push topics and routes the loaded user by registration status.
 */
class MainViewModel(application: Application) : PushNotificationViewModel(application) {

    val messageEvents = SingleLiveEvent<ApiError>()
    val verificationRequiredEvents = SingleLiveEvent<Unit>()
    val refreshEvents = SingleLiveEvent<Unit>()
    val registeredEvents = SingleLiveEvent<Unit>()
    val userLoaded = SingleLiveEvent<UserModel>()

    var subscriptionPending = false

    private val notificationStore = AuthTokenCheckUseCase()
    private val photoStore = GetUserUseCase2()
    private val matchStore = LogoutUseCase()

    init {
        // The topic is keyed by the device language at the moment this model is created; a later
        // locale change does not resubscribe.
        val language = Locale.getDefault().language
        FirebaseMessaging.getInstance()
            .subscribeToTopic("language_$language")
            .addOnCompleteListener(TaskSuccessLogger())

        FirebaseMessaging.getInstance()
            .subscribeToTopic("platform_android")
            .addOnCompleteListener(TaskSuccessLoggerTwo())
    }

    /**
     * The use cases are disposed before the base class clears, so none of their results arrive
     * after the model is gone.
     */
    override fun onCleared() {
        userUseCase.dispose()
        photoStore.dispose()
        notificationStore.dispose()
        matchStore.dispose()
        super.onCleared()
    }

    /**
     * Loads the signed-in user from the server; UserLoadCallback routes it, or falls back to the
     * stored user.
     */
    fun refreshUser() {
        photoStore.execute(LiveDataUtils.GetUserRequest(), UserLoadCallback(this))
    }

    /**
     * Logs the user out (presence off, device unregistered, Firebase and server sign-out);
     * LogoutHandler then calls signOut(session) with the error that caused the logout.
     */
    fun signOut(meId: String?, meFbUid: String?, session: ApiError?) {
        matchStore.execute(LogoutUseCase.LogoutParams(meId, meFbUid), LogoutHandler(this, session))
    }

    /**
     * After a successful logout: the error that caused it goes to the auth screen; without one,
     * the auth screen opens plainly.
     */
    fun signOut(session: ApiError?) {
        LogoutUseCase.emptyResult.call()
        if (session != null) {
            messageEvents.value = session
        } else {
            refreshEvents.call()
        }
    }

    fun handleUserLoaded(user: UserModel) {
        // A country topic is added only when the user's location carries a country code.
        user.location?.countryCode?.let { country ->
            FirebaseMessaging.getInstance()
                .subscribeToTopic("country_$country")
                .addOnCompleteListener(TaskSuccessLoggerThree())
        }
        // NotVerifiedEmail and Suspended both lead to the verification flow; any other status
        // emits no event.
        when (user.registrationStatus) {
            UserModel.RegistrationStatus.NotVerifiedEmail, UserModel.RegistrationStatus.Suspended -> {
                verificationRequiredEvents.call()
            }
            UserModel.RegistrationStatus.NotRegistered -> {
                userLoaded.value = user
            }
            UserModel.RegistrationStatus.Registered -> {
                registeredEvents.call()
            }
            else -> {
            }
        }
    }
}
