/*
 * Feeds the paging library with seen users, loading them through the repository and blocking until
 * each result arrives. loadInitial fetches the top page, publishes the total count and hands the
 * items over starting at position 0. loadRange turns a start position into a 1-based page number.
 * Loading state, total count and failures are exposed as LiveData set with postValue, so they can
 * be updated from the loading thread.
 */
package sk.bradedor.btrfly.data.repository.seen

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.StoryUserModel
import kotlin.math.ceil

class SeenListDataSource(private val token: String) : PositionalDataSource<StoryUserModel>(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access.
     */
    private val repository : SeenRepository by inject()
    val isLoading = MutableLiveData<Boolean>()
    val count = MutableLiveData<Int>()
    val error = MutableLiveData<ListingError>()

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<StoryUserModel>
    ) {
        isLoading.postValue(true)
        // Blocks this thread until the repository stream completes, handling each emitted result
        // in turn.
        repository.getSeenListTop(token, params.requestedLoadSize).blockingForEach { result ->
            isLoading.postValue(false)
            when (result) {
                is Result.Success -> {
                    // A missing meta block reports the number of delivered items as the total.
                    val count = result.value.meta?.total_count ?: result.value.data.size
                    // The same total is passed to onResult as totalCount, which the paging library
                    // uses to size the list.
                    this.count.postValue(count)
                    callback.onResult(result.value.data.map { StoryUserModel.fromDto(it) }, 0, count)
                }

                is Result.Failure -> {
                    // A failure posts the error and never calls the callback, so the initial load
                    // delivers no items.
                    when (result.error) {
                        is GetSeenListError.NotAuthenticatedError -> error.postValue(ListingError.NotAuthenticatedError)
                        is  GetSeenListError.OtherError -> error.postValue(ListingError.OtherError((result.error as GetSeenListError.OtherError).message))
                    }
                }
            }
        }
    }

    /**
     * isLoading is not changed here, so it tracks only the initial load.
     */
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<StoryUserModel>) {
        // Pages are 1-based, so the page holding the start position is one past the rounded-up quotient
        val page = (ceil(params.startPosition.toFloat() / params.loadSize.toFloat()).toInt()) + 1
        // With startPosition 20 and loadSize 10, the formula gives ceil(2.0) + 1 = 3, so page 3 is
        // requested, covering positions 20 to 29.
        repository.getCurrentSeenList(token, page, params.loadSize).blockingForEach { result ->
            when (result) {
                is Result.Success -> {
                    callback.onResult(result.value.data.map { StoryUserModel.fromDto(it) })
                }

                is Result.Failure -> {
                    // As in loadInitial, a failure posts the error and leaves the callback
                    // uncalled.
                    when (result.error) {
                        is GetSeenListError.NotAuthenticatedError -> error.postValue(ListingError.NotAuthenticatedError)
                        is GetSeenListError.OtherError -> error.postValue(ListingError.OtherError((result.error as GetSeenListError.OtherError).message))
                    }
                }
            }
        }
    }
}
