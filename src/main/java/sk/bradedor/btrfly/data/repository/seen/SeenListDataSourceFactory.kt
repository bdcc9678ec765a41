/*
 * Builds a new seen-list source for each paging request and publishes it, so observers can reach
 * its isLoading, count and error LiveData.
 */
package sk.bradedor.btrfly.data.repository.seen

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import sk.bradedor.btrfly.domain.models.StoryUserModel

class SeenListDataSourceFactory(private val token: String) : DataSource.Factory<Int, StoryUserModel>() {
    val sourceLiveData = MutableLiveData<SeenListDataSource>()
    override fun create(): DataSource<Int, StoryUserModel> {
        val source = SeenListDataSource(token)
        sourceLiveData.postValue(source)
        return source
    }
}
