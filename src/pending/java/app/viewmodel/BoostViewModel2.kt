package app.viewmodel

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.observers.PushNotificationViewModel
import app.usecase.ControlMeBoostUseCase
import app.usecase.DeleteUserUseCase
import app.usecase.GetActiveSubscriptionsUseCase2
import app.usecase.GetActiveSubscriptionsUseCase2.GetActiveSubscriptionsParams
import app.usecase.GetFirebaseEmailUseCase
import app.usecase.TakeBoostUseCase
import app.base.LiveDataUtils.GetUserRequest
import pc.TimeSource
import result.Result.Failure
import result.Result.Success
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.BoostResponseModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import xt.SingleLiveEvent

/**
 * Holds the active subscription and boost state, and counts down an active boost.
 */
class BoostViewModel2(application: Application) : PushNotificationViewModel(application) {
	private val boostRepository = GetActiveSubscriptionsUseCase2()
	private val boostControl = ControlMeBoostUseCase()
	private val subscriptionRepository = TakeBoostUseCase()
	private val userRepositoryBoost = DeleteUserUseCase()

	val activeSubscription = MutableLiveData<ActiveSubscriptionModel>()
	val boostActive = SingleLiveEvent<Boolean>()
	val boostRequests = SingleLiveEvent<Any>()
	val boostErrors = SingleLiveEvent<String>()
	val boostMessage = MutableLiveData<String>()
	val boostResponse = MutableLiveData<BoostResponseModel>()
	val boostProgress = MutableLiveData<Float>()
	val boostCount = MutableLiveData<Int>()
	val boostStatusMessage = SingleLiveEvent<String>()

	private var boostTimer: CountDownTimer? = null
	private val boostUserRepository = GetFirebaseEmailUseCase()

	init {
		// A failed subscription fetch leaves activeSubscription unset.
		boostRepository.fetch(GetActiveSubscriptionsParams(true)) {
			when (it) {
				is Success -> activeSubscription.postValue(it.value)
				is Failure -> {
				}
			}
		}
		observeBoostStatus()
		userUseCase.fetch(GetUserRequest()) {
			when (it) {
				is Success -> boostMessage.postValue(it.value.lastBoostSearchString)
				is Failure -> {
				}
			}
		}
		boostUserRepository.fetch(GetUserRequest()) {
			when (it) {
				is Success -> {
				}
				is Failure -> {
				}
			}
		}
	}

	private fun observeBoostStatus() = boostControl.fetch(GetUserRequest()) {
		when (it) {
			is Success -> {
				val success = it.value
				boostResponse.value = success
				// The timer guard keeps a repeated boost status from starting a second countdown.
				if (success.isBoostActive && boostTimer == null) {
					success.expiration?.let { expiration ->
						val expirySeconds = (success.expiration.epochSeconds - TimeSource.now().epochSeconds) * 1000
						boostTimer = ChatExpiryTimer(expiration, this, expirySeconds).also { it.start() }
					}
				}
			}
			is Failure -> {
				FirebaseCrashlytics.getInstance().log("Network problem: controlActiveBoost ${it.error}")
				// On failure the error event fires and boostResponse is cleared to null so
				// observers drop a stale boost.
				events.postValue(null)
				boostResponse.value = null
			}
		}
	}

	/**
	 * Cancels every use case, including the inherited userUseCase, before the base cleanup.
	 */
	override fun onCleared() {
		boostRepository.cancel()
		boostControl.cancel()
		subscriptionRepository.cancel()
		userRepositoryBoost.cancel()
		userUseCase.cancel()
		boostUserRepository.cancel()
		super.onCleared()
	}
}
