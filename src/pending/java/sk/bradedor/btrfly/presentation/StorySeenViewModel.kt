/*
 * Loads the users who have seen one story by running BaseStorySeenViewModel with
 * GetStorySeenUseCase as its use case and storyUUID as the request key. subscribeUseCase sends the
 * request and stores a success in getStorySeenResult. It turns screenLoading off on both outcomes,
 * and onCleared clears the use case.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import arrow.core.Either
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.btrfly.data.repository.stories.GetStorySeenListError
import sk.bradedor.btrfly.domain.usecase.GetStorySeenUseCase

class StorySeenViewModel(
        application: Application,
        storyUUID: String
) : BaseStorySeenViewModel<GetStorySeenUseCase.Params, GetStorySeenListError, GetStorySeenUseCase>(
    application,
    storyUUID,
    GetStorySeenUseCase()
) {

    override fun subscribeUseCase() {
        getStorySeenUseCase.subscribe(GetStorySeenUseCase.Params(storyUUID)) {
            when (it) {
                is Either.Right -> {
                    // Assigned through value rather than postValue, so this callback has to run on
                    // the main thread, unlike the screenLoading updates.
                    getStorySeenResult.value = it.b
                    screenLoading.postValue(false)
                }
                is Either.Left -> {
                    FirebaseCrashlytics
                            .getInstance().log("Network problem: getStorySeenUseCase ${it.a}")
                    genericError.call()
                    // Loading is also switched off on failure, so screenLoading ends false after
                    // either outcome.
                    screenLoading.postValue(false)
                }
            }
        }
    }

    override fun onCleared() {
        getStorySeenUseCase.clear()
        super.onCleared()
    }

    /**
     * Builds the model for the given story and casts it to T whatever modelClass is requested.
     */
    class Factory(private val application: Application, private val storyUUID: String) : ViewModelProvider.Factory {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T =
                StorySeenViewModel(
                        application,
                        storyUUID
                ) as T
    }
}
