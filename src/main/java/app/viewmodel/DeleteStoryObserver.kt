/*
 * Reports a story deletion to StoryViewModel through userIdEvent: the story uuid on success, or
 * null on failure after logging the error and firing events with null.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.stories.DeleteStoryError

class DeleteStoryObserver(
    private val viewModel: StoryViewModel,
    private val storyUuid: String
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        when (result) {
            is Result.Success -> viewModel.userIdEvent.postValue(storyUuid)
            is Result.Failure -> {
                // The cast throws unless the failure carries a DeleteStoryError.
                val error = result.error as DeleteStoryError
                FirebaseCrashlytics.getInstance().log("Network problem: deleteStory $error")
                viewModel.events.postValue(null)
                viewModel.userIdEvent.postValue(null)
            }
        }
    }
}
