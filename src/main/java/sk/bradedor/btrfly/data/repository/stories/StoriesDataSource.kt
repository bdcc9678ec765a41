/*
 * Feeds a paged list of story users to the paging library by blocking on repository streams. The
 * first load fetches the top users and posts the loading state and a count, and later ranges fetch
 * numbered pages. Each success is mapped to models and handed to the paging callback. Each failure
 * is posted to error as a listing error, and the callback is then left uncalled.
 */
package sk.bradedor.btrfly.data.repository.stories

import androidx.lifecycle.MutableLiveData

import androidx.paging.PositionalDataSource

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import result.Result

import kotlin.math.ceil

import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

class StoriesDataSource(private val token: String,
						private val businessId: String?,
						private val filter: FilterModel?) : PositionalDataSource<StoryUserModel>(),
	KoinComponent {

	private val repository: StoriesRepository by inject()

	val isLoading = MutableLiveData<Boolean>()
	/**
	 * Holds the size of the first load only, not a total across pages.
	 */
	val count = MutableLiveData<Int>()
	val error = MutableLiveData<ListingError>()

	override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<StoryUserModel>) {
		isLoading.postValue(true)
		// blockingForEach handles each emitted result on the calling thread, so the loading flag
		// is cleared as soon as any result arrives, success or failure.
		repository.getStoryUsersTop(token, businessId, params.requestedLoadSize, filter).blockingForEach { result ->
			isLoading.postValue(false)
			when (result) {
				is Result.Success -> {
					count.postValue(result.value.size)
					// Position 0 with no total count starts the list at the top and leaves its
					// full size unknown.
					callback.onResult(result.value.map { StoryUserModel.fromDto(it, true) }, 0)
				}
				is Result.Failure -> when (result.error) {
					is GetStoryUsersError.NotAuthenticatedError -> error.postValue(ListingError.NotAuthenticatedError)
					is GetStoryUsersError.OtherError -> error.postValue(ListingError.OtherError((result.error as GetStoryUsersError.OtherError).message))
				}
			}
		}
	}

	/**
	 * For example, a start position of 20 with a load size of 10 gives ceil(2.0) + 1, which is
	 * page 3.
	 */
	override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<StoryUserModel>) {
		// The start position is turned into a 1-based page number of the given size
		repository.getStoryUsers(token, businessId, ceil(params.startPosition / params.loadSize.toFloat()).toInt() + 1, params.loadSize, filter).blockingForEach { result ->
			when (result) {
				is Result.Success -> {
					callback.onResult(result.value.map { StoryUserModel.fromDto(it, true) })
				}
				is Result.Failure -> when (result.error) {
					is GetStoryUsersError.NotAuthenticatedError -> error.postValue(ListingError.NotAuthenticatedError)
					is GetStoryUsersError.OtherError -> error.postValue(ListingError.OtherError((result.error as GetStoryUsersError.OtherError).message))
				}
			}
		}
	}

}
