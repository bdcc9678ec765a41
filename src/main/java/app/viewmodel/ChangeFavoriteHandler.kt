/*
 * Handles the result of liking or unliking a business for BusinessViewModel. Success reloads the
 * business through loadBusiness; failure logs the error to Crashlytics and fires the shared events
 * signal.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.business.LikeBusinessError

class ChangeFavoriteHandler(private val viewModel: BusinessViewModel) : Function1<Result<LikeBusinessError, Unit>, Unit> {

    override operator fun invoke(result: Result<LikeBusinessError, Unit>) = when (result) {
        is Result.Success -> {
            // This writes the Unit value to standard output; nothing reads it.
            print(result.value)
            viewModel.loadBusiness()
        }
        is Result.Failure -> {
            val error = result.error
            FirebaseCrashlytics.getInstance().log("Network problem: changeFavorite $error")
            viewModel.events.value = null
        }
    }
}
