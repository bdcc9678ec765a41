/*
 * Lists the users who have seen a story. loadListing is called from the base constructor and runs
 * GetStorySeenUseCase with the story uuid. Success stores the restricted listing in
 * restrictedListing. Failure logs the GetStorySeenListError to Crashlytics and sets events to
 * null. Both outcomes set readyState to false, ending the loading state that the base set to true.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import result.Result
import sk.bradedor.btrfly.data.repository.stories.GetStorySeenListError
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.usecase.GetStorySeenUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics

class StorySeenListViewModel(application: Application, storyUUID: String) :
    RestrictedListingViewModel<GetStorySeenUseCase.Params, GetStorySeenListError, GetStorySeenUseCase>(
        application,
        storyUUID,
        GetStorySeenUseCase()
    ) {

    override fun loadListing() {
        useCase.execute(
            GetStorySeenUseCase.Params(storyUuid)
        ) { result ->
            if (result is Result.Success<*>) {
                val getStorySeenListUseCase =
                    result.value as RestrictedListing<StoryUserModel, UserRestriction>
                restrictedListing.value = getStorySeenListUseCase
                readyState.postValue(false)
            } else if (result is Result.Failure<*>) {
                val getStorySeenListUseCase =
                    result.error as GetStorySeenListError
                FirebaseCrashlytics.getInstance().log("Network problem: getStorySeenUseCase $getStorySeenListUseCase")
                events.value = null
                // readyState is cleared on failure as well, so the screen leaves its loading state
                // whatever the outcome.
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

    class StorySeenListViewModelFactory(
        private val application: Application,
        private val storyUuid: String,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a StorySeenListViewModel for the stored story uuid.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            StorySeenListViewModel(application, storyUuid) as T
    }
}
