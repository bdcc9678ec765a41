/*
 * Loads and holds one user's profile for a detail screen: the user given by userId or, when that
 * is null, the signed-in user. Construction starts the load and, for a known id, also runs
 * GetSeenUserUseCase with a no-op callback. Results arrive through lambdas and callbacks that
 * write into the LiveData fields; for example, SetFavoriteCallback updates favorite and
 * userLiveData after toggleFavorite. loadBoostStatus starts a countdown kept in boostTimer.
 * onCleared disposes every use case field and cancels that timer.
 */
package app.viewmodel

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import app.livedata.SingleLiveEvent
import org.threeten.bp.ZonedDateTime
import app.usecase.BlockUserAction
import app.usecase.ControlMeBoostUseCase
import app.usecase.GetActiveSubscriptionsUseCase2
import app.usecase.GetSeenUserUseCase
import app.usecase.GetUserUseCase
import app.base.LiveDataUtils
import app.usecase.MatchUserUseCase
import app.usecase.ReportUserUseCase
import app.usecase.SetFavoriteUseCase
import app.usecase.TakeBoostUseCase
import app.usecase.UnblockUserStoriesUseCase
import app.observers.BaseChatViewModel
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.BoostResponseModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel

class UserDetailViewModel(application: Application, val userId: String?) : BaseChatViewModel(application) {
    class UserDetailViewModelFactory(private val application: Application, private val userId: String?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return UserDetailViewModel(application, userId) as T
        }
    }

    @JvmField
    val userLiveData: MutableLiveData<UserModel> = MutableLiveData()
    val userUpdateEvents = SingleLiveEvent<UserModel>()

    val toastMessages: MutableLiveData<String> = MutableLiveData()

    val storyUser: MutableLiveData<StoryUserModel> = MutableLiveData()
    val shareEvents: SingleLiveEvent<String> = SingleLiveEvent()
    val blockEvents: SingleLiveEvent<String> = SingleLiveEvent()
    val reportEvents: SingleLiveEvent<String> = SingleLiveEvent()
    val messageEvents: SingleLiveEvent<String> = SingleLiveEvent()
    val boostResponse: MutableLiveData<BoostResponseModel> = MutableLiveData()
    /**
     * Stays null until an active boost is first seen. The null check in loadBoostStatus then keeps
     * repeated calls from starting a second timer.
     */
    var boostTimer: CountDownTimer? = null
    val favoriteEvents = SingleLiveEvent<Boolean>()
    val ratingScore: MutableLiveData<Float> = MutableLiveData()
    val photoIndex: MutableLiveData<Int> = MutableLiveData()
    /**
     * Mirrors the loaded user's isFavorite. While it is null, toggleFavorite sends nothing.
     */
    var favorite: Boolean? = null

    private val userRepository = GetUserUseCase()
    private val favoriteRepository = SetFavoriteUseCase()
    @JvmField
    val likeRepository = MatchUserUseCase()
    private val storyRepository = GetSeenUserUseCase()
    val reportFakeProfileUseCase = ReportUserUseCase()
    val reportInappropriateUserUseCase = ReportUserUseCase()
    val reportRepository = UnblockUserStoriesUseCase()
    val matchRepository = BlockUserAction()
    private val chatRepository = GetActiveSubscriptionsUseCase2()
    private val boostRepository = ControlMeBoostUseCase()
    val settingsRepository = TakeBoostUseCase()

    val closeEvents = SingleLiveEvent<Unit>()
    val deletedUserEvents = SingleLiveEvent<Unit>()

    init {
        // Because this runs in init, the load is requested as soon as the factory creates the view
        // model.
        loadUser(userId)
        if (userId != null) {
            // Only a concrete id is sent to GetSeenUserUseCase, and its result is discarded.
            storyRepository.execute(GetSeenUserUseCase.Params(userId), EmptyResultCallback)
        }
    }

    /**
     * Shared no-op callback for requests whose outcome does not change the screen.
     */
    object EmptyResultCallback : (Result<*, *>) -> Unit {
        override fun invoke(result: Result<*, *>) {
            // Do nothing
        }
    }

    /**
     * Sends the opposite of the current flag for the shown user's id, so favorite false sends
     * true. If either value is null, no request is made. Local state changes only later, in
     * SetFavoriteCallback, after the server confirms.
     */
    fun toggleFavorite() {
        favorite?.let { fav ->
            userLiveData.value?.id?.let { userId ->
                val request = SetFavoriteUseCase.Params(userId, !fav)
                favoriteRepository.execute(request, SetFavoriteCallback(this))
            }
        }
    }

    /**
     * Fetches the boost state with a GetUserRequest and publishes it to boostResponse. A failure
     * publishes null instead, so observers see no boost data.
     */
    fun loadBoostStatus() {
        boostRepository
            .execute(LiveDataUtils.GetUserRequest(), { response ->
                when (response) {
                    is Result.Success -> {
                        val result = response.value
                        boostResponse.value = result
                        // A countdown is started at most once per view model, and only while the
                        // boost is active and has an expiration.
                        if (boostTimer == null && result.isBoostActive()) {
                            result.expiration?.let {
                                // Milliseconds left until expiration, computed from whole epoch
                                // seconds. For example, an expiry at 1,000,120 s with now at
                                // 1,000,000 s gives 120,000 ms.
                                val remaining = (it.toEpochSecond() - ZonedDateTime.now().toEpochSecond()) * 1000
                                boostTimer = RemainingTimeCountdownTimer(it, this, (remaining))
                                boostTimer?.start()
                            }
                        }
                    }
                    is Result.Failure -> boostResponse.value = null
                }
            })
    }

    /**
     * Loads the shown user again, e.g. after the favorite state has changed.
     */
    fun reload() {
        loadUser(userId)
    }

    /**
     * onLoaded runs only on a successful load by id, not for the signed-in user path. The signed-in
     * user is fetched from the server too: the stored one lags behind a save still being answered.
     */
    fun loadUser(id: String?, onLoaded: ((UserModel) -> Unit)? = null) {
        // With no id, every failure goes straight to the generic events signal without logging,
        // and onLoaded is never called.
        if (id == null) {
            userRepository.execute(GetUserUseCase.Params(null), {
                when (it) {
                    is Result.Success -> {
                        userLiveData.value = it.value
                        favorite = it.value.isFavorite
                    }
                    is Result.Failure -> events.call()
                }
            })
        } else {
            userRepository.execute(GetUserUseCase.Params(id), {
                when (it) {
                    is Result.Success -> {
                        userLiveData.value = it.value
                        favorite = it.value.isFavorite
                        onLoaded?.invoke(it.value)
                    }
                    is Result.Failure -> {
                        // A deleted account gets its own event so the screen can react differently
                        // from other errors. Only those other errors are logged to Crashlytics
                        // before events fires.
                        when (it.error) {
                            is GetUserError.DeletedError -> deletedUserEvents.call()
                            else -> {
                                FirebaseCrashlytics.getInstance().log("Network problem: loadUser ${it.error}")
                                events.call()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onCleared() {
        userRepository.dispose()
        favoriteRepository.dispose()
        likeRepository.dispose()
        storyRepository.dispose()
        reportInappropriateUserUseCase.dispose()
        reportFakeProfileUseCase.dispose()
        reportRepository.dispose()
        matchRepository.dispose()
        chatRepository.dispose()
        boostRepository.dispose()
        settingsRepository.dispose()
        // The timer was built with this view model passed in, so it is cancelled and cleared
        // together with the use cases.
        boostTimer?.cancel()
        boostTimer = null
        super.onCleared()
    }
}
