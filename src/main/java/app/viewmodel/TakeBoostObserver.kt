/*
 * Handles the take-boost result for BoostViewModel2: success marks boostActive true and then
 * starts observeBoostStatus, while failure logs, fires events with null and marks boostActive
 * false.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.boost.TakeBoostError

class TakeBoostObserver(
    private val viewModel: BoostViewModel2
) : (Result<TakeBoostError, Unit>) -> Unit {
    override fun invoke(result: Result<TakeBoostError, Unit>) {
        when (result) {
            is Result.Success -> {
                // boostActive is set before status observation starts, and as a setValue it needs
                // the main thread.
                viewModel.boostActive.value = true
                viewModel.observeBoostStatus()
            }
            is Result.Failure -> {
                val error = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: takeBoost $error")
                viewModel.events.postValue(null)
                viewModel.boostActive.value = false
            }
        }
    }
}
