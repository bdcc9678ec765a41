package sk.bradedor.btrfly.data.repository.event

import androidx.lifecycle.c0_2

import c3.u0_2

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import result.Result

import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.EventModel

import wn.b0_2

/**
 * Positional source of events, built with a session token and an optional business id; loading,
 * total count and failures are published through the three observable fields.
 */
class EventListDataSource(private val token: String, private val businessUUID: String?)
    : u0_2<EventModel>(), KoinComponent {

    private val repository: EventRepository by inject()
    val isLoading = c0_2<Boolean>()
    val count = c0_2<Int>()
    val error = c0_2<ListingError>()

    override fun loadInitial(params: u0_2.c_2, callback: u0_2.b_2<EventModel>) {
        isLoading.i(true)
        // Blocks on the results; on a failure the subscription is disposed before rethrowing
        val iterator = repository.getEventListTop(token, businessUUID, params.b).h().iterator()
        while (iterator.hasNext()) {
            try {
                val result = iterator.next()
                // Cleared on the first emitted result, whether it is a success or a failure.
                isLoading.i(false)
                when (result) {
                    is Result.Success -> {
                        // A missing meta total becomes 0, and the same number goes to both count
                        // and callback, so they stay in step.
                        count.i(result.value.meta?.total_count ?: 0)
                        callback.a(
                            result.value.meta?.total_count ?: 0,
                            result.value.data.map{ EventModel.fromDto(it) }
                        )
                    }
                    is Result.Failure -> {
                        // A failure reaches the UI only through error; the callback is not
                        // invoked, so no data is delivered.
                        when (val error = result.error) {
                            is GetEventListError.NotAuthenticatedError -> this.error.i(ListingError.NotAuthenticatedError)
                            is GetEventListError.OtherError -> this.error.i(ListingError.OtherError(error.message))
                        }
                    }
                }
            } catch (e: Throwable) {
                b0_2.v(e)
                (iterator as vl.b_2).e()
                throw lm.d_2.c(e)
            }
        }
    }

    /**
     * No loading flag is set here; only the initial load drives isLoading.
     */
    override fun loadRange(params: u0_2.e_2, callback: u0_2.d_2<EventModel>) {
        // Positions are mapped to 1-based pages of 5 items
        val iterator = repository.getCurrentEventList(token, businessUUID, (params.a / 5)+1, 5).h().iterator()
        while (iterator.hasNext()) {
            try {
                val result = iterator.next()
                when (result) {
                    is Result.Success -> { callback.a(result.value.data.map{ EventModel.fromDto(it) }) }
                    is Result.Failure -> {
                        when (val error = result.error) {
                            is GetEventListError.NotAuthenticatedError -> this.error.i(ListingError.NotAuthenticatedError)
                            is GetEventListError.OtherError -> this.error.i(ListingError.OtherError(error.message))
                        }
                    }
                }
            } catch (e: Throwable) {
                b0_2.v(e)
                (iterator as vl.b_2).e()
                throw lm.d_2.c(e)
            }
        }
    }
}
