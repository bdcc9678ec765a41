/*
 * Receives the events Listing requested by EventListViewModel and stores it in listing, which
 * drives pagedList through switchMap. Failures are logged to Crashlytics and signalled on events.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.event.GetEventListError
import sk.bradedor.btrfly.domain.models.EventModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

class EventListResultLambda(
        val viewModel: EventListViewModel
) : (Result<GetEventListError, Listing<EventModel>>) -> Unit {

    override fun invoke(result: Result<GetEventListError, Listing<EventModel>>) {
        when (result) {
            is Result.Success -> {
                val listing = result.value
                viewModel.listing.value = listing
                // readyState becomes false on both outcomes; postValue delivers it later on the
                // main thread, while listing is set at once.
                viewModel.readyState.postValue(false)
            }
            is Result.Failure -> {
                val error = result.error
                viewModel.readyState.postValue(false)
                FirebaseCrashlytics.getInstance().log("Network problem: getEvents $error")
                viewModel.events.value = null
            }
        }
    }
}
