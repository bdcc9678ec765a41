/*
 * Feeds the stories screen from a story users request. Success posts the Listing into
 * StoriesViewModel2's listingSource. Failure logs the GetStoryUsersError to Crashlytics, sets
 * events to null and posts false to readyState.
 */
package app.viewmodel

import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.domain.models.StoryUserModel
import result.Result
import com.google.firebase.crashlytics.FirebaseCrashlytics

class UserStoriesResultHandler(
    private val viewModel: StoriesViewModel2,
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        if (result is Result.Success<*>) {
            val listing = result.value as Listing<StoryUserModel>
            viewModel.listingSource.postValue(listing)
        } else if (result is Result.Failure<*>) {
            val getStoryUsersError = result.error as GetStoryUsersError
            FirebaseCrashlytics.getInstance().log("Network problem: getStoryUsers $getStoryUsersError")
            // events uses setValue, so this branch must run on the main thread, unlike the
            // postValue calls around it.
            viewModel.events.value = null
            viewModel.readyState.postValue(false)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
