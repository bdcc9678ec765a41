/*
 * Lists the users who liked a story. loadListing is called from the base constructor and runs
 * GetActiveSubscriptionsUseCase with StoryParams for the story uuid. Success stores the restricted
 * listing in restrictedListing. Failure logs the GetStoryLikesListError to Crashlytics and sets
 * events to null. Both outcomes set readyState to false, ending the loading state that the base
 * set to true.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import result.Result
import app.usecase.GetActiveSubscriptionsUseCase
import sk.bradedor.btrfly.data.repository.stories.GetStoryLikesListError
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import com.google.firebase.crashlytics.FirebaseCrashlytics

class StoryLikesViewModel(application: Application, storyUUID: String) :
    RestrictedListingViewModel<GetActiveSubscriptionsUseCase.StoryParams, GetStoryLikesListError, GetActiveSubscriptionsUseCase>(
        application,
        storyUUID,
        GetActiveSubscriptionsUseCase()
    ) {

    override fun loadListing() {
        useCase.execute(
            GetActiveSubscriptionsUseCase.StoryParams(storyUuid)
        ) { result ->
            if (result is Result.Success<*>) {
                val getStorySeenListUseCase =
                    result.value as RestrictedListing<StoryUserModel, UserRestriction>
                // setValue must run on the main thread, so this callback is expected there, while
                // readyState uses postValue and works from any thread.
                restrictedListing.value = getStorySeenListUseCase
                readyState.postValue(false)
            } else if (result is Result.Failure<*>) {
                val getStorySeenListUseCase =
                    result.error as GetStoryLikesListError
                FirebaseCrashlytics.getInstance().log("Network problem: getStorySeenUseCase $getStorySeenListUseCase")
                events.value = null
                readyState.postValue(false)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun onCleared() {
        useCase.dispose()
        super.onCleared()
    }

    class StoryLikesViewModelFactory(
        private val application: Application,
        private val storyUuid: String,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a StoryLikesViewModel for the stored story uuid.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            StoryLikesViewModel(application, storyUuid) as T
    }
}
