/*
 * Loads a restricted listing of users and a separate unseen count through use cases started at
 * construction, and exposes them as LiveData. Each successful load replaces restrictedListing, and
 * changeLive, seenCountLive and errorLive switchMap onto the newest listing's loading flag, count
 * and error. The count arrives as a LiveData of its own, which UnseenCountHandler stores in
 * countLive. readyState brackets each list load, and every use case plus the blocked-user event
 * source is disposed in onCleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import app.observers.PushNotificationViewModel
import app.usecase.ActiveSubscriptionsUseCase3
import app.usecase.BlockedUserEventSource
import app.usecase.GetUnSeenCountUseCase
import app.usecase.SubscriptionsRepositoryHolder
import app.base.LiveDataUtils
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.toLiveData
import sk.bradedor.btrfly.domain.usecase.SetSeenCountUseCase

class SeenViewModel(application: Application) : PushNotificationViewModel(application) {
    val restrictedListing = MutableLiveData<RestrictedListing<StoryUserModel, UserRestriction>>()
    /**
     * Holds a LiveData rather than an Int: observers must switch onto the inner value, which is
     * set only once the unseen-count request succeeds.
     */
    val countLive = MutableLiveData<LiveData<Int>>()

    val restrictedLive = restrictedListing.toLiveData()

    /** The loading flag of the latest listing; drives the pull-to-refresh spinner. */
    val changeLive = restrictedListing.switchMap { it.listing.isLoading }

    /** The stored active subscription, so the screen can update the restriction when it changes. */
    val subscriptionLive = SubscriptionsRepositoryHolder().subscriptionsRepository.getActiveSubscriptionsLiveData()
        .map { it?.let(ActiveSubscriptionModel::fromDto) }

    /**
     * True when the latest listing's count is 0; a count of 5 gives false.
     */
    val seenCountLive = restrictedListing.switchMap { it.listing.count.map { it == 0 } }

    private val errorLive = restrictedListing.switchMap { it.listing.error }

    private val seenUseCase: ActiveSubscriptionsUseCase3 = ActiveSubscriptionsUseCase3()
    internal val unseenUseCase = GetUnSeenCountUseCase()
    val setSeenCountUseCase = SetSeenCountUseCase()
    private val blockedUserEvents = BlockedUserEventSource()

    /**
     * Runs after every property initializer above, so the use cases exist; the count request
     * starts before the list load and the blocked-user subscription.
     */
    init {
        unseenUseCase.execute(LiveDataUtils.GetUserRequest(), UnseenCountHandler(this))
        loadSeenList()
        blockedUserEvents.execute(
            LiveDataUtils.GetUserRequest(),
            ReloadSubscriptionsHandler(this)
        )
    }

    fun loadSeenList() {
        readyState.postValue(true)
        seenUseCase.execute(LiveDataUtils.GetUserRequest()) { result ->
            when (result) {
                is Result.Success -> {
                    restrictedListing.value = result.value
                    readyState.postValue(false)
                }
                is Result.Failure -> {
                    FirebaseCrashlytics.getInstance()
                        .log("Network problem: getViews ${result.error}")
                    events.value = null
                    readyState.postValue(false)
                }
            }
        }
    }

    override fun onCleared() {
        seenUseCase.dispose()
        unseenUseCase.dispose()
        setSeenCountUseCase.dispose()
        blockedUserEvents.dispose()
        super.onCleared()
    }

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a SeenViewModel, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SeenViewModel(application) as T
    }
}
