/*
 * Feeds the Paging library with events by reading EventRepository's streams synchronously through
 * blockingIterable and passing mapped EventModel lists to the paging callbacks. loadInitial asks
 * for a top list sized by the requested load size and reports its total both to the count LiveData
 * and to paging; loadRange then fills later positions page by page. Repository failures become
 * ListingError values on the error LiveData instead of exceptions, while exceptions thrown during
 * iteration dispose the stream and propagate. Every LiveData write uses postValue, which may be
 * called from any thread.
 */
package sk.bradedor.btrfly.data.repository.event

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource

import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.util.ExceptionHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import result.Result

import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.EventModel

class EventListDataSource(private val token: String, private val businessUUID: String?)
    : PositionalDataSource<EventModel>(), KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so a matching EventRepository definition must be
     * registered before the first load.
     */
    private val repository: EventRepository by inject()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Written only by loadInitial, so it holds the total seen on the first load.
     */
    val count = MutableLiveData<Int>()
    val error = MutableLiveData<ListingError>()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<EventModel>) {
        // Set before the blocking call and cleared as soon as the first result arrives, whether it
        // is a success or a failure.
        isLoading.postValue(true)
        // Blocks on the results; on a failure the subscription is disposed before rethrowing
        val iterator = repository.getEventListTop(token, businessUUID, params.requestedLoadSize).blockingIterable().iterator()
        while (iterator.hasNext()) {
            try {
                val result = iterator.next()
                isLoading.postValue(false)
                when (result) {
                    is Result.Success -> {
                        // A missing meta total becomes the number of items returned, and the same
                        // number goes to both count and callback, so they stay in step.
                        count.postValue(result.value.meta?.total_count ?: result.value.data.size)
                        callback.onResult(
                            result.value.data.map{ EventModel.fromDto(it) },
                            0,
                            result.value.meta?.total_count ?: result.value.data.size
                        )
                    }
                    is Result.Failure -> {
                        // The when covers every subtype of the sealed error type; on failure the
                        // callback gets no result and only the error LiveData changes.
                        when (val error = result.error) {
                            is GetEventListError.NotAuthenticatedError -> this.error.postValue(ListingError.NotAuthenticatedError)
                            is GetEventListError.OtherError -> this.error.postValue(ListingError.OtherError(error.message))
                        }
                    }
                }
            } catch (e: Throwable) {
                // Fatal JVM errors are rethrown at once without disposing; any other throwable
                // disposes the stream and is rethrown, with checked exceptions wrapped as runtime
                // ones.
                Exceptions.throwIfFatal(e)
                (iterator as Disposable).dispose()
                throw ExceptionHelper.wrapOrThrow(e)
            }
        }
    }

    /**
     * Example: startPosition 0 asks for page 1 and startPosition 10 asks for page 10/5+1 = 3, each
     * with 5 items per page.
     */
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<EventModel>) {
        // Positions are mapped to 1-based pages of 5 items
        val iterator = repository.getCurrentEventList(token, businessUUID, (params.startPosition / 5)+1, 5).blockingIterable().iterator()
        while (iterator.hasNext()) {
            try {
                val result = iterator.next()
                when (result) {
                    is Result.Success -> { callback.onResult(result.value.data.map{ EventModel.fromDto(it) }) }
                    is Result.Failure -> {
                        when (val error = result.error) {
                            is GetEventListError.NotAuthenticatedError -> this.error.postValue(ListingError.NotAuthenticatedError)
                            is GetEventListError.OtherError -> this.error.postValue(ListingError.OtherError(error.message))
                        }
                    }
                }
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                (iterator as Disposable).dispose()
                throw ExceptionHelper.wrapOrThrow(e)
            }
        }
    }
}
