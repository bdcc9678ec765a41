package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.domain.models.EventModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Publishes the fetched listing or signals a network error.
 */
class EventListResultLambda(
        val viewModel: EventListViewModel
) : (Result<Listing<EventModel>>) -> Unit {

    override fun invoke(result: Result<Listing<EventModel>>) {
        when (result) {
            is Result.Success -> {
                val listing = result.value
                viewModel.listing.l(listing)
                // Cleared on both paths so readiness never stays set after a response.
                viewModel.readyState.i(false)
            }
            is Result.Failure -> {
                val error = result.error
                viewModel.readyState.i(false)
                FirebaseCrashlytics.getInstance().log("Network problem: getEvents $error")
                viewModel.events.l(null)
            }
        }
    }
}
