/*
 * Loads a restricted listing of liked users through ActiveSubscriptionsUseCase and gives the
 * screen its users, count, emptiness, error and loading streams. The count, empty, error and
 * loading streams switchMap on likesListing, so each listing posted by loadLikes replaces the
 * sources they follow. loadLikes runs once from init and can run again to reload, with readyState
 * true until the use case answers. init also starts BlockedUserEventSource with
 * StoryRefreshHandler, and onCleared disposes both use cases.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.observers.PushNotificationViewModel
import app.usecase.ActiveSubscriptionsUseCase
import app.usecase.BlockedUserEventSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.base.LiveDataUtils
import result.Result
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.toLiveData

class LikesViewModel(application: Application) : PushNotificationViewModel(application) {

    class LikesViewModelFactory constructor(val application: Application) :
            ViewModelProvider.Factory {
        /**
         * Builds a LikesViewModel from the stored Application, whatever modelClass is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LikesViewModel(application) as T
        }
    }

    private val likesListing = MutableLiveData<RestrictedListing<StoryUserModel,UserRestriction>>()
    val likeUsers = likesListing.toLiveData()
    /**
     * Follows only the latest posted listing; a new listing drops the previous one's count source.
     */
    val likeCount = likesListing.switchMap { it.listing.count }

    val likesEmpty = likesListing.switchMap {
        // likesEmpty tracks whether the current listing's count is zero.
        it.listing.count.map(IsZeroMapper)
    }

    /** The error stream of the latest listing; a reported error ends the loading. */
    val loadingState = likesListing.switchMap { it.listing.error }

    /** The loading flag of the latest listing; drives the pull-to-refresh spinner. */
    val refreshState = likesListing.switchMap { it.listing.isLoading }

    private val likesUseCase = ActiveSubscriptionsUseCase()
    private val blockedUserEventSource = BlockedUserEventSource()

    init {
        loadLikes()
        blockedUserEventSource.execute(LiveDataUtils.GetUserRequest(), StoryRefreshHandler(this))


    }
    /**
     * readyState goes true here and back to false in both result branches.
     */
    fun loadLikes(){
        readyState.value = true
        likesUseCase.execute(
                LiveDataUtils.GetUserRequest()
        ) { result ->
            when(result){
                is Result.Success -> {
                    // postValue delivers asynchronously, so readyState may turn false before
                    // observers see the new listing.
                    likesListing.postValue(result.value)
                    readyState.value = false
                }
                is Result.Failure ->{
                    // On failure the current listing is kept and a null event is posted for the
                    // screen.
                    FirebaseCrashlytics.getInstance().log("Network problem: getLikes ${result.error}")
                    events.postValue(null)
                    readyState.value = false
                }
            }
        }
    }

    override fun onCleared() {
        // Disposes both use cases started in init before the base class clean-up.
        likesUseCase.dispose()
        blockedUserEventSource.dispose()
        super.onCleared()
    }
}
