/*
 * Turns a story users result into a RestrictedListing for StoriesViewModel2. Success wraps the
 * listing with a VIP UserRestriction and posts it to restrictedListingsSource, while failure logs,
 * fires events with null and sets readyState false.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.UserStatus

class VipUsersObserver(
    private val viewModel: StoriesViewModel2
) : (Result<GetStoryUsersError, Listing<StoryUserModel>>) -> Unit {
    override fun invoke(result: Result<GetStoryUsersError, Listing<StoryUserModel>>) {
        // Every successful listing is marked VIP here, whatever filter the request used.
        when (result) {
            is Result.Success -> viewModel.restrictedListingsSource.postValue(
                RestrictedListing(
                    result.value, UserRestriction(
                        UserStatus.VIP
                    )
                )
            )
            is Result.Failure -> {
                val error = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: getUsers $error")
                viewModel.events.postValue(null)
                // readyState uses setValue, so failures must be delivered on the main thread.
                viewModel.readyState.value = false
            }
        }
    }
}
