/*
 * Supplies a paged list of the users who have seen one story, in the same way as the likes source
 * but through the seen-list repository calls. The first load requests the top entries up to the
 * requested load size and posts the total count. Later ranges are fetched as pages of five.
 * Loading state, count and errors reach observers through LiveData fields, and items reach the
 * paging callback as StoryUserModel.
 */
package sk.bradedor.btrfly.data.repository.stories

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.StoryUserModel

class StorySeenListDataSource(private val token: String, private val storyUUID: String) : PositionalDataSource<StoryUserModel>(), KoinComponent {
    /**
     * Koin injects this lazily, so the lookup happens on the first load.
     */
    private val repository: StoriesRepository by inject()
    val isLoading = MutableLiveData<Boolean>()
    val count = MutableLiveData<Int>()
    val error = MutableLiveData<ListingError>()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<StoryUserModel>) {
        // The true and false posts may merge into a single false if the result comes back before
        // the main thread dispatches.
        isLoading.postValue(true)
        repository.getStorySeenListTop(token, storyUUID, params.requestedLoadSize)
                .blockingForEach {
                    isLoading.postValue(false)
                    when (it) {
                        is Result.Success -> {
                            // A missing meta counts as the number of items returned. This value is
                            // also the totalCount given to onResult, so the list is sized from it.
                            val totalCount = it.value.meta?.total_count ?: it.value.data.size
                            count.postValue(totalCount)
                            val storySeenList = it.value.data.map { dto -> StoryUserModel.fromDto(dto) }
                            callback.onResult(storySeenList, 0, totalCount)
                        }
                        is Result.Failure -> {
                            // Turns the repository error into a ListingError; the message is
                            // carried only for other errors.
                            when (val error = it.error) {
                                is GetStorySeenListError.NotAuthenticatedError -> this.error.postValue(ListingError.NotAuthenticatedError)
                                is GetStorySeenListError.OtherError -> this.error.postValue(ListingError.OtherError(error.message))
                            }
                        }
                    }
                }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<StoryUserModel>) {
        // Pages hold 5 items; the start position is turned into a 1-based page number
        repository.getCurrentStorySeenList(token = token, storyUUID = storyUUID, page = params.startPosition / 5 + 1, perPage = 5).blockingForEach {
            when (it) {
                is Result.Success -> {
                    val storySeenList = it.value.data.map { dto -> StoryUserModel.fromDto(dto) }
                    // isLoading and count are not updated for later ranges.
                    callback.onResult(storySeenList)
                }
                is Result.Failure -> {
                    when (val error = it.error) {
                        is GetStorySeenListError.NotAuthenticatedError -> this.error.postValue(ListingError.NotAuthenticatedError)
                        is GetStorySeenListError.OtherError -> this.error.postValue(ListingError.OtherError(error.message))
                    }
                }
            }
        }
    }
}
