/*
 * Reports through favoriteEvents whether taking a boost succeeded. Success then reloads the boost
 * status, and failure is also logged to Crashlytics and sent as a null event.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.boost.TakeBoostError
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class TakeBoostStateHandler(private val viewModel: UserDetailViewModel) :
    (Result<TakeBoostError, Unit>) -> Unit {
    override fun invoke(result: Result<TakeBoostError, Unit>) {
        when (result) {
            is Result.Success -> {
                viewModel.favoriteEvents.setValue(true)
                viewModel.loadBoostStatus()
            }

            is Result.Failure -> {
                val error = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: takeBoost $error")
                viewModel.events.setValue(null)
                // favoriteEvents carries false on failure and true on success, so a single
                // observer can handle both outcomes.
                viewModel.favoriteEvents.setValue(false)
            }
        }
    }
}
