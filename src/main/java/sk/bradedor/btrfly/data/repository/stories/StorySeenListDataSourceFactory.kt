/*
 * Each call makes a new seen-list data source for the same token and story, and posts it to
 * sourceLiveData so observers can reach the current source's LiveData fields.
 */
package sk.bradedor.btrfly.data.repository.stories

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import sk.bradedor.btrfly.domain.models.StoryUserModel

class StorySeenListDataSourceFactory(private val token: String, private val storyUUID: String) : DataSource.Factory<Int, StoryUserModel>() {
    val sourceLiveData = MutableLiveData<StorySeenListDataSource>()
    override fun create(): DataSource<Int, StoryUserModel> {
        val source = StorySeenListDataSource(token, storyUUID)
        sourceLiveData.postValue(source)
        return source
    }
}
