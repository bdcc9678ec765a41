/*
 * Handles taking a boost from the story feed. Success emits a null story event and restarts boost
 * observation, while failure is logged to Crashlytics and signalled by a null error event.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.boost.TakeBoostError
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class TakeBoostResultHandler(private val viewModel: StoryFeedViewModel) :
    (Result<Unit, TakeBoostError>) -> Unit {
    override fun invoke(result: Result<Unit, TakeBoostError>) {
        when (result) {
            is Result.Success -> {
                viewModel.storyEvents.setValue(null)
                viewModel.observeBoost()
            }

            is Result.Failure -> {
                val error = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: takeBoostUseCase $error")
                viewModel.errorEvents.setValue(null)
            }
        }
    }
}
