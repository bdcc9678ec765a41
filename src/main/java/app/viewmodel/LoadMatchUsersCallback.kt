/*
 * Receives a listing of story users, possibly mixed with ads, and stores it in StoriesViewModel's
 * listingLiveData. On failure, the error is logged to Crashlytics and reported through events.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.match.GetMatchUsersError
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.StoryUserModel

class LoadMatchUsersCallback(
    private val viewModel: StoriesViewModel
) : (Result<GetMatchUsersError, Listing<DataOrAd<StoryUserModel>>>) -> Unit {
    override fun invoke(result: Result<GetMatchUsersError, Listing<DataOrAd<StoryUserModel>>>) {
        when (result) {
            is Result.Success -> {
                // pageNumber is reset before the listing is published, so observers that react to
                // the new value already see the counter at 0.
                viewModel.pageNumber = 0
                viewModel.listingLiveData.value = result.value
            }
            is Result.Failure -> {
                FirebaseCrashlytics.getInstance().log("Network problem: loadUsers ${result.error}")
                viewModel.events.call()
            }
        }
    }
}
