/*
 * Creates a LikeListDataSource with the stored token whenever paging asks, posting each one to
 * sourceLiveData so observers can reach its loading, count and error fields.
 */
package sk.bradedor.btrfly.data.repository.match

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import sk.bradedor.btrfly.domain.models.StoryUserModel

class LikeListDataSourceFactory(
	private val token: String
) : DataSource.Factory<Int, StoryUserModel>() {

	val sourceLiveData = MutableLiveData<LikeListDataSource>()

	override fun create(): DataSource<Int, StoryUserModel> {
		val source = LikeListDataSource(token)
		sourceLiveData.postValue(source)
		return source
	}

}
