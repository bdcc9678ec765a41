/*
 * Handles the result of changing a favorite. Success needs no follow-up. Failure logs the error to
 * Crashlytics with a "changeFavorite" prefix and fires the view model's events stream with null.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.user.SetFavoriteError

class FavoriteResultHandler(private val viewModel: StoriesViewModel) : (Result<SetFavoriteError, Unit>) -> Unit {
    override fun invoke(result: Result<SetFavoriteError, Unit>) {
        when (result) {
            is Result.Success -> { Unit }
            is Result.Failure -> {
                FirebaseCrashlytics.getInstance().log("Network problem: changeFavorite " + result.error)
                viewModel.events.value = null
            }
        }
    }
}
