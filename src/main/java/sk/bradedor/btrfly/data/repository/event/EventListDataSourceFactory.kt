/*
 * Builds a fresh EventListDataSource with the same token and business UUID whenever paging asks
 * for one, and publishes it so observers can reach its LiveData.
 */
package sk.bradedor.btrfly.data.repository.event

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import sk.bradedor.btrfly.domain.models.EventModel

class EventListDataSourceFactory(private val token: String, private val businessUUID: String?)
    : DataSource.Factory<Int, EventModel>() {

    val sourceLiveData = MutableLiveData<EventListDataSource>()

    override fun create(): DataSource<Int, EventModel> {
        val source = EventListDataSource(token, businessUUID)
        sourceLiveData.postValue(source)
        return source
    }
}
