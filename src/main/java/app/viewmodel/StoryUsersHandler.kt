/*
 * Delivers a page of story users to BusinessViewModel. Success posts the Listing to storyUsers;
 * failure logs the error to Crashlytics and fires the shared events signal.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.domain.models.StoryUserModel

class StoryUsersHandler(private val viewModel: BusinessViewModel) : Function1<Result<GetStoryUsersError, Listing<StoryUserModel>>, Unit> {

    override operator fun invoke(result: Result<GetStoryUsersError, Listing<StoryUserModel>>) = when (result) {
        is Result.Success -> {
            // Posts rather than sets, which is required if the callback arrives off the main
            // thread.
            viewModel.storyUsers.postValue(result.value)
        }
        is Result.Failure -> {
            val error = result.error
            FirebaseCrashlytics.getInstance().log("Network problem: getStoryUsers $error")
            // Unlike the posted success branch, this sets the value directly, which only works on
            // the main thread.
            viewModel.events.value = null
        }
    }
}
