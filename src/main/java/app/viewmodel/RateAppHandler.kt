/*
 * Handles the feedback-submission result for RateAppViewModel: success emits null on finished,
 * while failure logs to Crashlytics and sets events to null.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.feedback.AddFeedbackError
import sk.bradedor.btrfly.presentation.RateAppViewModel

class RateAppHandler(private val viewModel: RateAppViewModel) :
    (Result<AddFeedbackError, Unit>) -> Unit {
    override fun invoke(feedbackResult: Result<AddFeedbackError, Unit>) {
        when (feedbackResult) {
            is Result.Success -> viewModel.finished.value = null
            is Result.Failure -> {
                FirebaseCrashlytics.getInstance().log("Network problem: markAdsView")
                viewModel.events.value = null

            }
        }
    }
}
