/*
 * Builds a MeetListDataSource each time Paging asks for one, all sharing the factory's token and
 * filter. Each new source is posted to sourceLiveData so observers can follow the latest one's
 * loading, count and error state.
 */
package sk.bradedor.btrfly.data.repository.meet

import androidx.lifecycle.MutableLiveData

import androidx.paging.DataSource

import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

class MeetListDataSourceFactory(
    private val token: String,
    private val filter: FilterModel
) : DataSource.Factory<Int, StoryUserModel>() {

    val sourceLiveData = MutableLiveData<MeetListDataSource>()

    override fun create(): DataSource<Int, StoryUserModel> {
        val meetListDataSource = MeetListDataSource(token, filter)
        // postValue is used because create may run off the main thread.
        sourceLiveData.postValue(meetListDataSource)
        return meetListDataSource
    }
}
