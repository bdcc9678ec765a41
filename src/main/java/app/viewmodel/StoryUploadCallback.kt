/*
 * Handles a story upload result for StoriesViewModel2. Success sets retryEvents to null; failure
 * logs the error to Crashlytics and sets events to null. Neither branch carries the result onward.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import result.Result.Failure
import result.Result.Success
import sk.bradedor.btrfly.data.repository.stories.CreateStoryError

class StoryUploadCallback(private val viewModel: StoriesViewModel2) : (Result<CreateStoryError, Unit>) -> Unit {
    override fun invoke(it: Result<CreateStoryError, Unit>) {
        when (it) {
            is Success -> {
                viewModel.retryEvents.value = null
            }
            is Failure -> {
                FirebaseCrashlytics
                    .getInstance()
                    .log("Network problem: uploadStory ${it.error}")
                viewModel.events.value = null
            }
        }
    }
}
