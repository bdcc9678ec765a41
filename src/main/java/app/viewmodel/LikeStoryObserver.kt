/*
 * Reports a story like or unlike to StoryViewModel: success posts the requested flag paired with
 * the story uuid to likeResultEvent, while failure logs, fires events with null and posts null.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.stories.LikeStoryError

class LikeStoryObserver(
    private val viewModel: StoryViewModel,
    private val like: Boolean,
    private val storyUuid: String
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        when (result) {
            is Result.Success -> viewModel.likeResultEvent.postValue(like to storyUuid)
            is Result.Failure -> {
                // The cast throws unless the error is a LikeStoryError.
                val error = result.error as LikeStoryError
                FirebaseCrashlytics.getInstance().log("Network problem: likeStory $error")
                viewModel.events.postValue(null)
                viewModel.likeResultEvent.postValue(null)
            }
        }
    }
}
