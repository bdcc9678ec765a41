/*
 * Builds a likes data source for the fixed token and story on each call and posts it to
 * sourceLiveData, so observers can follow the current source's loading, count and error state.
 */
package sk.bradedor.btrfly.data.repository.stories

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import sk.bradedor.btrfly.domain.models.StoryUserModel

class StoryLikesListDataSourceFactory(private val token: String, private val storyUUID: String) : DataSource.Factory<Int, StoryUserModel>() {
    val sourceLiveData = MutableLiveData<StoryLikesListDataSource>()
    override fun create(): DataSource<Int, StoryUserModel> {
        val source = StoryLikesListDataSource(token, storyUUID)
        sourceLiveData.postValue(source)
        return source
    }
}
