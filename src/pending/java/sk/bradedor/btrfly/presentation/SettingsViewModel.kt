/*
 * Backs a settings screen by loading the active subscription, whether a boost is running and the
 * user's own record. It also offers taking a boost, deleting the account and preparing a support
 * email. The three loads start in init and post into private LiveData, and boosted pairs the boost
 * flag with the latest subscription. Taking a boost re-runs the boost check and the subscription
 * load. A subscription with a positive boostCount also re-runs the boost check, so that check can
 * run more than once per refresh. Failures are logged to Crashlytics and raised through
 * genericError.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import arrow.core.Either
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.usecase.ControlMeBoostUseCase
import sk.bradedor.btrfly.domain.usecase.DeleteUserUseCase
import sk.bradedor.btrfly.domain.usecase.GetActiveSubscriptionsUseCase
import sk.bradedor.btrfly.domain.usecase.GetMeUseCase
import sk.bradedor.btrfly.domain.usecase.TakeBoostUseCase

class SettingsViewModel(application: Application) : BaseViewModel(application) {

    private val _subscriptions = MutableLiveData<ActiveSubscriptionModel>()
    /**
     * takeBoost posts true or false for each attempt, so the screen learns of both outcomes.
     */
    private val _boostSuccess = SingleLiveEvent<Boolean>()
    private val _deleteUserSuccess = SingleLiveEvent<Unit>()
    private val _sendEmail = SingleLiveEvent<String>()
    private val _userId = MutableLiveData<String>()
    /**
     * Also posted false when the boost check fails, so boosted can still emit.
     */
    private val _boosted = MutableLiveData<Boolean>()

    private val getActiveSubscription = GetActiveSubscriptionsUseCase()
    private val controlMeBoostUseCase = ControlMeBoostUseCase()
    private val takeBoostUseCase = TakeBoostUseCase()
    private val deleteUser = DeleteUserUseCase()
    private val getMeUseCase = GetMeUseCase()

    init {
        getActiveSubscriptions()
        controlActiveBoost()
        getMe()
    }

    val subscriptions: LiveData<ActiveSubscriptionModel>
        get() = _subscriptions

    val boostSuccess: LiveData<Boolean>
        get() = _boostSuccess

    val deleteUserSuccess: LiveData<Unit>
        get() = _deleteUserSuccess

    val sendEmail: LiveData<String>
        get() = _sendEmail

    /**
     * Prefixes each user ID with "a": a fbUid of "xyz" is shown as "axyz".
     */
    val userId: LiveData<String>
        get() = Transformations.map(_userId) { "a$it" }

    /**
     * Each read of this getter builds a new LiveData, so observers should keep the one they get.
     * It emits only once both _boosted and _subscriptions hold a value. A new flag rebuilds the
     * inner mapping, and a new subscription is paired with the last flag, giving for example
     * (true, subscription).
     */
    val boosted: LiveData<Pair<Boolean, ActiveSubscriptionModel?>>
        get() = Transformations.switchMap(_boosted) { result ->
            Transformations.map(_subscriptions) { subscriptions ->
                Pair(result, subscriptions)
            }
        }

    /**
     * The optional block runs with the fetched UserModel as receiver, after fbUid has been posted
     * to _userId; init passes none.
     */
    private fun getMe(block: (UserModel.() -> Unit)? = null) {
        getMeUseCase.subscribe(UseCase.Params()) { result ->
            when (result) {
                is Either.Left -> {
                    result.a.let {
                        FirebaseCrashlytics.getInstance().log("Network problem: getMe $it")
                        genericError.call()
                    }
                }
                is Either.Right -> {
                    result.b.let {
                        _userId.postValue(it.fbUid)
                        block?.invoke(it)
                    }
                }
            }
        }
    }

    fun getActiveSubscriptions() {
        getActiveSubscription.subscribe(GetActiveSubscriptionsUseCase.Params()) { result ->
            when (result) {
                is Either.Left -> {
                    result.a.let {
                        FirebaseCrashlytics.getInstance().log("Network problem: getActiveSubscriptions $it")
                        genericError.call()
                    }
                }
                is Either.Right -> {
                    result.b.let {
                        _subscriptions.postValue(it)
                        // A zero or negative boostCount skips the boost check, leaving _boosted as
                        // the init check set it.
                        if (it.boostCount > 0) {
                            controlActiveBoost()
                        }
                    }
                }
            }
        }
    }

    private fun controlActiveBoost() {
        controlMeBoostUseCase.subscribe(UseCase.Params()) { result ->
            when (result) {
                is Either.Right -> {
                    result.b.let {
                        _boosted.postValue(it)
                    }
                }
                is Either.Left -> {
                    result.a.let {
                        FirebaseCrashlytics.getInstance().log("Network problem: controlActiveBoost $it")
                        genericError.call()
                        _boosted.postValue(false)
                    }
                }
            }
        }
    }

    fun takeBoost() {
        takeBoostUseCase.subscribe(UseCase.Params()) { result ->
            when (result) {
                is Either.Left -> {
                    result.a.let {
                        FirebaseCrashlytics.getInstance().log("Network problem: takeBoost $it")
                        genericError.call()
                        _boostSuccess.postValue(false)
                    }
                }
                is Either.Right -> {
                    result.b.let {
                        _boostSuccess.postValue(true)
                        // Both refreshes start without waiting for each other; if the new
                        // subscription still has boosts, controlActiveBoost runs a second time.
                        controlActiveBoost()
                        getActiveSubscriptions()
                    }
                }
            }
        }
    }

    fun deleteUser(meId: String?, fbUid: String?) {
        // Both IDs are passed on as given, null included; only a success fires deleteUserSuccess.
        deleteUser.subscribe(DeleteUserUseCase.Params(meId, fbUid)) { result ->
            when (result) {
                is Either.Left -> {
                    result.a.let {
                        FirebaseCrashlytics.getInstance().log("Network problem: deleteUser $it")
                        genericError.call()
                    }
                }
                is Either.Right -> {
                    result.b.let {
                        _deleteUserSuccess.call()
                    }
                }
            }
        }
    }

    override fun onCleared() {
        getActiveSubscription.clear()
        controlMeBoostUseCase.clear()
        takeBoostUseCase.clear()
        deleteUser.clear()
        getMeUseCase.clear()
        super.onCleared()
    }

    fun supportClicked() {
        getMe {
            // Uses the same "a" prefix as userId but comes from a fresh fetch; a failed fetch
            // posts no email.
            _sendEmail.postValue("a$fbUid")
        }
    }
}
