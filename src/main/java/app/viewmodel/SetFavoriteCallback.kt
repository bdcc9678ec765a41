/*
 * Applies a confirmed favorite change to UserDetailViewModel. On success it flips both the
 * favorite flag and the shown user's isFavorite; on failure it logs the error and fires events.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.user.SetFavoriteError

class SetFavoriteCallback(
    private val viewModel: UserDetailViewModel
) : (Result<SetFavoriteError, *>) -> Unit {
    override fun invoke(result: Result<SetFavoriteError, *>) {
        when (result) {
            is Result.Success -> {
                // A null favorite stays null, and true and false swap.
                viewModel.favorite = viewModel.favorite?.let { !it }
                viewModel.userLiveData.value?.let {
                    it.isFavorite = !it.isFavorite
                    // Reassigns the same object so observers are told about the in-place change.
                    viewModel.userLiveData.value = it
                }
            }
            is Result.Failure -> {
                FirebaseCrashlytics.getInstance().log("Network problem: changeFavorite ${result.error}")
                viewModel.events.call()
            }
        }
    }
}
