/*
 * Feeds pages of StoryUserModel to the Paging library for one token and filter, and exposes
 * loading state, total count and errors as LiveData. The first page comes from getUsersTop.
 * loadInitial only subscribes, so isLoading, count and the callback follow whenever that result
 * arrives. Later ranges come from getUsersCurrent, and loadRange blocks its thread until the
 * stream completes. Both paths map DTOs with StoryUserModel.fromDto and turn error results into
 * ListingError values posted to error.
 */
package sk.bradedor.btrfly.data.repository.user

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import result.Result
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.ceil

class UsersListDataSource(
    private val token: String,
    private val filterModel: FilterModel
) : PositionalDataSource<StoryUserModel>(), KoinComponent {
    private val repository by inject<UserRepository>()

    /**
     * Set to true before the first-page request and to false when its result arrives; loadRange
     * never changes it.
     */
    val isLoading = MutableLiveData<Boolean>()
    val count = MutableLiveData<Int>()
    val error = MutableLiveData<ListingError>()

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<StoryUserModel>
    ) {
        isLoading.postValue(true)
        repository.getUsersTop(token, params.requestedLoadSize, filterModel)
            .subscribe { res ->
                isLoading.postValue(false)
                when (res) {
                    is Result.Success -> {
                        // A missing meta counts as the number of items returned.
                        count.postValue(res.value.meta?.total_count ?: res.value.data.size)
                        // The position is always 0, and the total is the same figure posted to
                        // count. When meta is missing, the total equals the loaded size, which
                        // tells Paging the list is complete, so no ranges are requested.
                        callback.onResult(
                            res.value.data.map { dto -> StoryUserModel.fromDto(dto) },
                            0,
                            res.value.meta?.total_count ?: res.value.data.size)
                    }
                    is Result.Failure -> {
                        when (res.error) {
                            is GetStoryUsersError.NotAuthenticatedError -> error.postValue(
                                ListingError.NotAuthenticatedError)
                            is GetStoryUsersError.OtherError -> error.postValue(
                                ListingError.OtherError((res.error as GetStoryUsersError.OtherError).message))
                        }
                    }
                }
            }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<StoryUserModel>) {
        // The page comes from float division rounded up, plus one: with loadSize 20, startPosition
        // 0 gives page 1 and startPosition 40 gives page 3.
        repository.getUsersCurrent(
            token,
            // pages are numbered from 1
            ceil(params.startPosition / params.loadSize.toFloat()).toInt() + 1,
            params.loadSize,
            filterModel
        )
            .blockingForEach { res ->
                when (res) {
                    is Result.Success -> {
                        // Only the mapped items are passed, because the positions follow from the
                        // requested range.
                        callback.onResult(res.value.data.map { dto -> StoryUserModel.fromDto(dto) })
                    }
                    is Result.Failure -> {
                        // error is posted to the main thread, while this method blocks on its
                        // calling thread.
                        when (res.error) {
                            is GetStoryUsersError.NotAuthenticatedError -> error.postValue(
                                ListingError.NotAuthenticatedError)
                            is GetStoryUsersError.OtherError -> error.postValue(
                                ListingError.OtherError((res.error as GetStoryUsersError.OtherError).message))
                        }
                    }
                }
            }
    }
}
