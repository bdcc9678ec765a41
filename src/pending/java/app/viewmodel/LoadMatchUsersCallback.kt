package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.match.GetMatchUsersError

/**
 * Handler for the first page of match users.
 */
class LoadMatchUsersCallback(
    private val viewModel: StoriesViewModel
) : (Result<Listing, GetMatchUsersError>) -> Unit {
    override fun invoke(result: Result<Listing, GetMatchUsersError>) {
        when (result) {
            is Result.Success -> {
                // The page counter is reset before the new listing is published, so observers see
                // a fresh listing start at page zero.
                viewModel.pageNumber = 0
                viewModel.listingLiveData.value = result.value
            }
            is Result.Failure -> {
                // On failure the listing and page number stay as they were.
                FirebaseCrashlytics.getInstance().log("Network problem: loadUsers ${result.value}")
                viewModel.failureEvents.call()
            }
        }
    }
}
