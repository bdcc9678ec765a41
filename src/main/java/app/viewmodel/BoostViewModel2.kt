/*
 * Keeps the current user's subscription and boost state for the screen. On construction it
 * requests the active subscription, the boost status, the user and the Firebase email. Each answer
 * is posted into the LiveData fields. observeBoostStatus stores each boost response and, while a
 * boost is active and no timer exists, starts one countdown to its expiration. onCleared cancels
 * that timer and disposes every use case.
 */
package app.viewmodel

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.observers.PushNotificationViewModel
import app.usecase.ControlMeBoostUseCase
import app.usecase.DeleteUserUseCase
import app.usecase.GetActiveSubscriptionsUseCase2
import app.usecase.GetFirebaseEmailUseCase
import app.usecase.TakeBoostUseCase
import app.base.LiveDataUtils.GetUserRequest
import org.threeten.bp.ZonedDateTime
import result.Result.Failure
import result.Result.Success
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.BoostResponseModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.livedata.SingleLiveEvent

/**
 * Holds the active subscription and boost state, and counts down an active boost.
 */
class BoostViewModel2(application: Application) : PushNotificationViewModel(application) {
	private val activeSubscriptionsUseCase = GetActiveSubscriptionsUseCase2()
	private val boostControl = ControlMeBoostUseCase()
	val takeBoostUseCase = TakeBoostUseCase()
	private val deleteUserUseCase = DeleteUserUseCase()

	val activeSubscription = MutableLiveData<ActiveSubscriptionModel>()
	val boostActive = SingleLiveEvent<Boolean>()
	val boostRequests = SingleLiveEvent<Any>()
	val boostErrors = SingleLiveEvent<String>()
	val boostMessage = MutableLiveData<String>()
	val boostResponse = MutableLiveData<BoostResponseModel>()
	val boostProgress = MutableLiveData<Float>()
	val boostCount = MutableLiveData<Int>()
	val boostStatusMessage = SingleLiveEvent<String>()

	var boostTimer: CountDownTimer? = null
	private val firebaseEmailUseCase = GetFirebaseEmailUseCase()

	init {
		// A failed subscription load is ignored, so activeSubscription keeps its previous value or
		// stays unset.
		activeSubscriptionsUseCase.execute(GetActiveSubscriptionsUseCase2.Params(true)) {
			when (it) {
				is Success -> activeSubscription.postValue(it.value)
				is Failure -> {
				}
			}
		}
		observeBoostStatus()
		userUseCase.execute(GetUserRequest()) {
			when (it) {
				is Success -> boostMessage.postValue(it.value.fbUid)
				is Failure -> {
				}
			}
		}
		firebaseEmailUseCase.execute(GetUserRequest(), FirebaseEmailResultHandler(this))
	}

	fun observeBoostStatus() = boostControl.execute(GetUserRequest()) {
		when (it) {
			is Success -> {
				val success = it.value
				// This sets value directly, not postValue, so this callback must run on the main
				// thread.
				boostResponse.value = success
				// The null check stops a repeated call from starting a second timer while one
				// already exists.
				if (success.isBoostActive() && boostTimer == null) {
					success.expiration?.let { expiration ->
						val expirySeconds = (expiration.toEpochSecond() - ZonedDateTime.now().toEpochSecond()) * 1000
						boostTimer = ChatExpiryTimer(expiration, this, expirySeconds).also { it.start() }
					}
				}
			}
			is Failure -> {
				FirebaseCrashlytics.getInstance().log("Network problem: controlActiveBoost ${it.error}")
				// On failure the generic error event fires and boostResponse is cleared to null.
				events.postValue(null)
				boostResponse.value = null
			}
		}
	}

	override fun onCleared() {
		// The timer is cancelled and dropped before the use cases are disposed, so it does not go
		// on ticking after the ViewModel is cleared.
		boostTimer?.cancel()
		boostTimer = null
		activeSubscriptionsUseCase.dispose()
		boostControl.dispose()
		takeBoostUseCase.dispose()
		deleteUserUseCase.dispose()
		userUseCase.dispose()
		firebaseEmailUseCase.dispose()
		super.onCleared()
	}
}
