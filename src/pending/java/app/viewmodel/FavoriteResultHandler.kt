package app.viewmodel

import app.logging.CrashReporter
import result.Result
import sk.bradedor.btrfly.data.repository.user.SetFavoriteError

/**
 * Success needs no action; only failures are logged and signalled.
 */
class FavoriteResultHandler(private val viewModel: StoriesViewModel) : (Result<SetFavoriteError, Unit>) -> Unit {
    override fun invoke(result: Result<SetFavoriteError, Unit>) {
        when (result) {
            is Result.Success -> { Unit }
            is Result.Failure -> {
                CrashReporter.getInstance().log("Network problem: changeFavorite " + result.value)
                // Emits null, so observers react only to the event firing.
                viewModel.events.value = null
            }
        }
    }
}
