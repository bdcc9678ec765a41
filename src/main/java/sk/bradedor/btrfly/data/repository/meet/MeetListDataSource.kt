/*
 * Feeds a paged list of meets to Android Paging by pulling pages from MeetRepository and
 * converting each MeetDto to a StoryUserModel. The initial load takes the top list and reports a
 * total, so Paging knows the full list size. Later ranges are turned into page numbers and fetched
 * from the current list. Both loads block the fetch thread on the repository Observable and post
 * failures to the error LiveData, while isLoading and count expose state to the UI. The token and
 * filter are fixed per instance.
 */
package sk.bradedor.btrfly.data.repository.meet

import androidx.lifecycle.MutableLiveData

import kotlin.math.ceil

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import androidx.paging.PositionalDataSource

import result.Result

import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

class MeetListDataSource(
    private val token: String,
    private val filter: FilterModel
) : PositionalDataSource<StoryUserModel>(), KoinComponent {

    /**
     * Koin resolves the repository lazily on first use, not through the constructor.
     */
    private val repository: MeetRepository by inject()

    val isLoading = MutableLiveData<Boolean>()
    val count = MutableLiveData<Int>()
    val error = MutableLiveData<ListingError>()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<StoryUserModel>) {
        // Paging calls these on its fetch thread, so the LiveData values are posted.
        isLoading.postValue(true)
        // blockingForEach waits for the Observable to complete and handles each Result as it
        // arrives; isLoading clears on the first one, whether it succeeds or fails.
        repository.getTopMeetList(token, params.requestedLoadSize, filter).blockingForEach {
            isLoading.postValue(false)
            when (it) {
                is Result.Success -> {
                    // A missing meta reports the size of the first page as the total.
                    val items = it.value.data.map { su -> StoryUserModel.fromDto(su.user,null, su.created_at, su.matched_by, true) }
                    val total = it.value.meta?.total_count ?: items.size
                    count.postValue(total)
                    // Position 0 plus the total tells Paging how large the whole list is beyond
                    // this first page.
                    callback.onResult(
                        items,
                        0,
                        total)
                }
                is Result.Failure -> when (val error = it.error) {
                    is GetMeetListError.NotAuthenticatedError -> this.error.postValue(
                        ListingError.NotAuthenticatedError)
                    is GetMeetListError.OtherError -> this.error.postValue(
                        ListingError.OtherError(error.message))
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<StoryUserModel>) {
        // Pages are 1-based on the server
        val page = ceil(params.startPosition.toFloat() / params.loadSize.toFloat()).toInt() + 1
        repository.getCurrentMeetList(token, page, params.loadSize, filter).blockingForEach {
            when (it) {
                is Result.Success -> {
                    // Range results carry no total; isLoading and count are changed only by
                    // loadInitial.
                    callback.onResult(
                        it.value.data.map { su -> StoryUserModel.fromDto(su.user, null,  su.created_at, su.matched_by, true) }
                    )
                }
                is Result.Failure -> when (val error = it.error) {
                    is GetMeetListError.NotAuthenticatedError -> this.error.postValue(ListingError.NotAuthenticatedError)
                    is GetMeetListError.OtherError -> this.error.postValue(ListingError.OtherError(error.message))
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
