/*
 * Handles a story report result from the story view model. A success posts the report reason on
 * storyUuidEvent. A failure logs the error and posts null on both events and storyUuidEvent, so a
 * null value marks the failed case.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result

class ReportStoryResultHandler(private val viewModel: StoryViewModel, private val reportReason: String) : Function1<Result<*, *>, Unit> {
    override fun invoke(it: Result<*, *>) {
        with(viewModel) {
            when (it) {
                is Result.Success -> storyUuidEvent.value = reportReason
                is Result.Failure -> {
                    val errorMessage = it.error
                    FirebaseCrashlytics.getInstance().log("Network problem: reportStory $errorMessage")
                    events.value = null
                    storyUuidEvent.value = null
                }
            }
        }
    }
}
