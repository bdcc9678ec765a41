/*
 * Handles the result of updating the seen count. Success needs no action, while an error is logged
 * to Crashlytics and reported through a null value on events.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.seen.SetSeenCountError
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class SetSeenCountResultHandler(private val viewModel: SeenViewModel) : (Result<SetSeenCountError, Unit>) -> Unit {
    override fun invoke(result: Result<SetSeenCountError, Unit>) {
        when (result) {
            is Result.Success -> {

            }

            is Result.Failure -> {
                val error = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: setViewsCount $error")
                viewModel.events.value = null
            }
        }
    }
}
