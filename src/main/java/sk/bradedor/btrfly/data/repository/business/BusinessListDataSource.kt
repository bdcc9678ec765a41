/*
 * A positional paging source that loads businesses through the repository, which it gets from
 * Koin. The first load fetches page 1 with the size the pager asks for and reports the total
 * count. Later ranges are fetched in pages of five. blockingForEach keeps the paging thread
 * waiting until the repository stream completes and handles each result as it arrives. Loading
 * state, count and errors are published through LiveData, and on failure the paging callback is
 * not called.
 */
package sk.bradedor.btrfly.data.repository.business

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import result.Result

import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.FilterModel

class BusinessListDataSource(
    private val token: String,
    private val filter: FilterModel
) : PositionalDataSource<BusinessModel>(), KoinComponent {

    /**
     * Set to true before the initial request and to false on the first result. loadRange never
     * changes it.
     */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Posted only after a successful initial load.
     */
    val count = MutableLiveData<Int>()
    /**
     * Receives the repository error, mapped to ListingError, from both the initial and the range
     * loads.
     */
    val error = MutableLiveData<ListingError>()
    /**
     * Resolved lazily from Koin the first time a load runs.
     */
    private val repository: BusinessRepository by inject()
    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<BusinessModel>
    ) {
        isLoading.postValue(true)
        repository.getBusinessListTop(token, params.requestedLoadSize, filter)
            .blockingForEach { result ->
                isLoading.postValue(false)
                when (result) {
                    is Result.Success -> {
                        // A missing meta gives a total equal to the number of items returned.
                        count.postValue(result.value.meta?.total_count ?: result.value.data.size)
                        // Starts the list at position 0. For example, a null meta with 8 items
                        // reports a total of 8.
                        callback.onResult(
                            result.value.data.map { BusinessModel.fromDto(it) },
                            0,
                            result.value.meta?.total_count ?: result.value.data.size
                        )
                    }
                    is Result.Failure -> when (result.error) {
                        is GetBusinessListError.NotAuthenticatedError -> error.postValue(ListingError.NotAuthenticatedError)
                        is GetBusinessListError.OtherError -> error.postValue(ListingError.OtherError((result.error as GetBusinessListError.OtherError).message))
                    }
                }
            }
    }

    /**
     * Integer division maps the start position to a page. For example, startPosition 7 gives 7 / 5
     * + 1 = 2, which asks for page 2.
     */
    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<BusinessModel>
    ) {
        // Pages hold five items and are numbered from 1
        repository.getCurrentBusinessList(token, params.startPosition / 5 + 1, 5, filter)
            .blockingForEach { result ->
                when (result) {
                    is Result.Success -> {
                        // The fetched items are passed on as they come, with no check that their
                        // number matches params.loadSize.
                        callback.onResult(
                            result.value.data.map { BusinessModel.fromDto(it) }
                        )
                    }
                    is Result.Failure -> when (result.error) {
                        is GetBusinessListError.NotAuthenticatedError -> error.postValue(ListingError.NotAuthenticatedError)
                        is GetBusinessListError.OtherError -> error.postValue(ListingError.OtherError((result.error as GetBusinessListError.OtherError).message))
                    }
                }
            }
    }
}
