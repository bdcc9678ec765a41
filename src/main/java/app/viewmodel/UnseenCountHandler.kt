/*
 * Stores the unseen-count LiveData from a successful result into SeenViewModel.countLive; on
 * failure it logs the error to Crashlytics and sets events to null.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.seen.GetUnSeenCountError

class UnseenCountHandler(
    private val viewModel:SeenViewModel
) : (Result<GetUnSeenCountError, LiveData<Int>>) -> Unit {

    override fun invoke(result: Result<GetUnSeenCountError, LiveData<Int>>) {
        when (result) {
            is Result.Success -> {
                // Sets the holder to the stream itself, not a number; countLive observers then
                // observe the inner LiveData.
                viewModel.countLive.value = result.value
            }
            is Result.Failure -> {
                FirebaseCrashlytics.getInstance()
                    .log("Network problem: getViewCount ${result.error}")
                viewModel.events.value = null
            }
        }
    }
}
