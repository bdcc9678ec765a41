/*
 * Handles the result of blocking a user's stories for StoryViewModel: success posts the story uuid
 * to errorEvent, while failure logs to Crashlytics, fires events with null and posts null to
 * errorEvent.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.user.BlockUserStoriesError

class BlockStoriesObserver(
    private val viewModel: StoryViewModel,
    private val storyUuid: String
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        when (result) {
            is Result.Success -> viewModel.errorEvent.postValue(storyUuid)
            is Result.Failure -> {
                // The cast throws unless the failure carries a BlockUserStoriesError.
                val error = result.error as BlockUserStoriesError
                FirebaseCrashlytics.getInstance().log("Network problem: blockUserStories $error")
                viewModel.events.postValue(null)
                viewModel.errorEvent.postValue(null)
            }
        }
    }
}
