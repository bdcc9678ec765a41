/*
 * Builds a fresh StoriesDataSource with the same token, business id and filter each time the
 * paging library asks for one. It posts each new instance to sourceLiveData, so observers can
 * reach its loading, count and error values.
 */
package sk.bradedor.btrfly.data.repository.stories

import androidx.lifecycle.MutableLiveData

import androidx.paging.DataSource

import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

class StoriesDataSourceFactory(private val token: String,
							   private val businessId: String?,
							   private val filter: FilterModel?) : DataSource.Factory<Int, StoryUserModel>() {

	val sourceLiveData = MutableLiveData<StoriesDataSource>()

	override fun create(): DataSource<Int, StoryUserModel> {
		val dataSource = StoriesDataSource(token, businessId, filter)
		sourceLiveData.postValue(dataSource)
		return dataSource
	}
}
