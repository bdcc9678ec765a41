/*
 * Loads the signed-in user's favourites through a use case and exposes them to the screen as
 * LiveData. Each successful load replaces favoritesData with a new Listing, and every stream
 * derived from favoritesData uses switchMap, so observers follow only the newest listing and drop
 * the old one. readyState is raised before a load and lowered when it ends, whichever way it ends.
 * A blocked-user event source is also subscribed at construction, and both sources are disposed
 * when the ViewModel is cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import app.observers.PushNotificationViewModel
import app.usecase.BlockedUserEventSource
import app.usecase.GetFavoritesUseCase
import app.usecase.SubscriptionsRepositoryHolder
import app.base.LiveDataUtils
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

class FavoritesViewModel(application: Application) : PushNotificationViewModel(application) {
    val favoritesData = MutableLiveData<Listing<StoryUserModel>>()
    val pagedListLive = favoritesData.switchMap { it.pagedList }
    val countLive = favoritesData.switchMap { it.count }
    /** The loading flag of the latest listing; drives the pull-to-refresh spinner. */
    val refreshState = favoritesData.switchMap { it.isLoading }

    /**
     * True when the latest listing's count is 0, e.g. a count of 0 shows the empty state and a
     * count of 3 hides it.
     */
    val emptyStateLive = favoritesData.switchMap { it.count.map { it == 0 } }

    private val errorLive = favoritesData.switchMap { it.error }

    /** The stored active subscription, which sets how the favourites are shown. */
    val subscriptionLive = SubscriptionsRepositoryHolder().subscriptionsRepository.getActiveSubscriptionsLiveData()
        .map { it?.let(ActiveSubscriptionModel::fromDto) }

    private val favoritesUseCase: GetFavoritesUseCase = GetFavoritesUseCase()
    private val blockedUserEvents = BlockedUserEventSource()

    /**
     * Runs after the property initializers above, so the use case and event source already exist;
     * moving this block above them would use them before they are set.
     */
    init {
        loadFavorites()
        blockedUserEvents.execute(LiveDataUtils.GetUserRequest(), ReloadOnSignalHandler(this))
    }

    fun loadFavorites() {
        readyState.postValue(true)
        favoritesUseCase.execute(LiveDataUtils.GetUserRequest()) { result ->
            when (result) {
                is Result.Success -> {
                    // Set with value rather than posted, so this callback has to arrive on the
                    // main thread.
                    favoritesData.value = result.value
                    readyState.postValue(false)
                }
                is Result.Failure -> {
                    FirebaseCrashlytics.getInstance()
                        .log("Network problem: getFavorites ${result.error}")
                    events.value = null
                    readyState.postValue(false)
                }
            }
        }
    }

    override fun onCleared() {
        favoritesUseCase.dispose()
        blockedUserEvents.dispose()
        super.onCleared()
    }

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FavoritesViewModel(application) as T
    }
}
