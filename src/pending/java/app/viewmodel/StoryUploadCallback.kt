package app.viewmodel

import logging.Crashlytics
import result.Result
import result.Result.Failure
import result.Result.Success

/**
 * On success it sends retryEvents. On failure it logs to Crashlytics and sends events instead.
 */
class StoryUploadCallback(private val viewModel: StoriesViewModel2) : (Result<Unit>) -> Unit {
    override fun invoke(it: Result<Unit>) {
        when (it) {
            is Success -> {
                viewModel.retryEvents.value = null
            }
            is Failure -> {
                Crashlytics
                    .getInstance()
                    .log("Network problem: uploadStory ${it.error}")
                viewModel.events.value = null
            }
        }
    }
}
