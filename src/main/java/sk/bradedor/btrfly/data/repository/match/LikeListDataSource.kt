/*
 * Feeds a paging list with the users in the current like list, fetched through MatchRepository
 * with the token given at construction. The first load asks for the top page and fixes the list's
 * total size; later ranges come in fixed pages of five. Loading state, total count and failures
 * are posted to LiveData fields, with LikeListError mapped to ListingError.
 */
package sk.bradedor.btrfly.data.repository.match

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.StoryUserModel

class LikeListDataSource(
	private val token: String
) : PositionalDataSource<StoryUserModel>(), KoinComponent {

	private val repository: MatchRepository by inject()

	/**
	 * Set true when the initial load starts and false on its first result, success or failure;
	 * loadRange never changes it.
	 */
	val isLoading = MutableLiveData<Boolean>()
	val count = MutableLiveData<Int>()
	/**
	 * When the repository reports a failure, both loads post it here instead of calling the paging
	 * callback.
	 */
	val error = MutableLiveData<ListingError>()

	override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<StoryUserModel>) {
		isLoading.postValue(true)

		// Waits on the repository's results and handles each one in turn before returning to the
		// paging library.
		repository.getLikeListTop(token, params.requestedLoadSize).blockingForEach { likeListResult ->
			isLoading.postValue(false)
			if (likeListResult is Result.Success) {
				val listDto = likeListResult.value
				// A missing meta counts as the size of this page, so the list reports no further items to page.
				count.postValue(listDto.meta?.total_count ?: listDto.data.size)
				// Position 0 plus the total let the list reserve room for every item, e.g. 5
				// loaded of total_count 23 leaves 18 for loadRange.
				callback.onResult(listDto.data.map { StoryUserModel.fromDto(it) }, 0, listDto.meta?.total_count ?: listDto.data.size)
			} else {
				when (val error = (likeListResult as Result.Failure).error) {
					is LikeListError.NotAuthenticatedError -> this@LikeListDataSource.error.postValue(ListingError.NotAuthenticatedError)
					is LikeListError.OtherError -> this@LikeListDataSource.error.postValue(ListingError.OtherError(error.message))
				}
			}
		}
	}

	/**
	 * Start position 10 gives page 10 / 5 + 1 = 3, which covers items 10 to 14.
	 */
	override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<StoryUserModel>) {
		// Pages hold 5 items; the API counts pages from 1
		repository.getCurrentLikeList(token, (params.startPosition / 5) + 1, 5).blockingForEach { likeListResult ->
			if (likeListResult is Result.Success) {
				callback.onResult(likeListResult.value.data.map { StoryUserModel.fromDto(it) })
			} else {
				when (val error = (likeListResult as Result.Failure).error) {
					is LikeListError.NotAuthenticatedError -> this@LikeListDataSource.error.postValue(ListingError.NotAuthenticatedError)
					is LikeListError.OtherError -> this@LikeListDataSource.error.postValue(ListingError.OtherError(error.message))
				}
			}
		}
	}

}
