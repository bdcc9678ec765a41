/*
 * Handles a story upload result for StoryUsersViewModel. A success emits a null signal on
 * storyUploadEvents, and a failure logs the error to Crashlytics and emits a null value on events.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.btrfly.data.repository.stories.CreateStoryError

import result.Result

internal class StoryUploadHandler(val viewModel: StoryUsersViewModel) :
    (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        if (result is Result.Success) {
            viewModel.storyUploadEvents.value = null
        } else if (result is Result.Failure) {
            val error = result.value as CreateStoryError
            FirebaseCrashlytics.getInstance().log(
                "Network problem: uploadStory $error"
            )
            viewModel.events.value = null
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
