package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports the reason on success and null on failure, so observers can tell them apart.
 */
class ReportStoryResultHandler(private val viewModel: StoryViewModel, private val reportReason: String) : Function1<Result<Unit>, Unit> {
    override fun invoke(it: Result<Unit>) {
        with(viewModel) {
            when (it) {
                is Result.Success -> reportStoryEvent.value = reportReason
                is Result.Failure -> {
                    val errorMessage = it.value
                    FirebaseCrashlytics.getInstance().log("Network problem: reportStory $errorMessage")
                    showError()
                    // Null signals a failed report after the error is shown.
                    reportStoryEvent.value = null
                }
            }
        }
    }
}
