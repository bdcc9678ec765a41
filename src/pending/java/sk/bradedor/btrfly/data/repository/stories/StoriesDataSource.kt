package sk.bradedor.btrfly.data.repository.stories

import androidx.lifecycle.MutableLiveData

import c3.u0_2

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import q4.a_2

import kotlin.math.ceil

import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

/**
 * Each instance keeps the token, business and filter it was built with; a changed filter needs a
 * new instance from the factory.
 */
class StoriesDataSource(private val token: String,
						private val businessId: String?,
						private val filter: FilterModel?) : u0_2<StoryUserModel>(),
	KoinComponent {

	private val repository: StoriesRepository by inject()

	val isLoading = MutableLiveData<Boolean>()
	val count = MutableLiveData<Int>()
	val error = MutableLiveData<ListingError>()

	override fun loadInitial(params: u0_2.c_2, callback: u0_2.b_2<StoryUserModel>) {
		isLoading.postValue(true)
		// blockingForEach holds this thread until the repository stream completes, so every
		// emitted result is handled before loadInitial returns.
		repository.getStoryUsersTop(token, businessId, params.b, filter).blockingForEach { result ->
			isLoading.postValue(false)
			when (result) {
				is a_2.b_2 -> {
					// The count is the size of this first batch only, not a server total.
					count.postValue(result.a.size)
					callback.b(result.a.map { StoryUserModel.fromDto(it, true) })
				}
				is a_2.a_3 -> when (result.a) {
					is GetStoryUsersError.NotAuthenticatedError -> error.postValue(ListingError.NotAuthenticatedError)
					is GetStoryUsersError.OtherError -> error.postValue(ListingError.OtherError((result.a as GetStoryUsersError.OtherError).message))
				}
			}
		}
	}

	/**
	 * No loading flag is posted here; only the initial load drives isLoading.
	 */
	override fun loadRange(params: u0_2.e_2, callback: u0_2.d_2<StoryUserModel>) {
		// The start position is turned into a 1-based page number of the given size
		repository.getStoryUsers(token, businessId, ceil(params.a / params.b.toFloat()).toInt() + 1, params.b, filter).blockingForEach { result ->
			when (result) {
				is a_2.b_2 -> {
					callback.a(result.a.map { StoryUserModel.fromDto(it, true) })
				}
				is a_2.a_3 -> when (result.a) {
					is GetStoryUsersError.NotAuthenticatedError -> error.postValue(ListingError.NotAuthenticatedError)
					is GetStoryUsersError.OtherError -> error.postValue(ListingError.OtherError((result.a as GetStoryUsersError.OtherError).message))
				}
			}
		}
	}

}
