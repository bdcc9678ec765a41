/*
 * Applies a meet-list result to StoriesViewModel2: a listing is stored and a new coroutine
 * refreshes the users, while an error is logged, signalled by a null event and ends loading.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import result.Result
import sk.bradedor.btrfly.data.repository.meet.GetMeetListError
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class MeetListResultHandler(private val viewModel: StoriesViewModel2) : (Result<GetMeetListError, RestrictedListing<StoryUserModel, UserRestriction>>) -> Unit {
    override fun invoke(result: Result<GetMeetListError, RestrictedListing<StoryUserModel, UserRestriction>>) {
        when (result) {
            is Result.Success -> {
                val restrictedListing = result.value
                viewModel.restrictedListings.setValue(restrictedListing)

                // Cancelling first means a refresh started by an earlier result does not keep
                // running alongside the new one.
                viewModel.loadJob?.cancel()
                viewModel.loadJob = null

                viewModel.loadJob = viewModel.viewModelScope.launch {
                    viewModel.refreshUsersMeet()
                }
            }

            is Result.Failure -> {
                val error = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: getMeetUsers $error")
                viewModel.events.setValue(null)

                // Only the failure path clears isLoading here; the success path leaves it
                // unchanged.
                viewModel.isLoading.setValue(false)

                viewModel.loadJob?.cancel()
                viewModel.loadJob = null
            }
        }
    }
}
