package sk.bradedor.btrfly.data.repository.event

import androidx.lifecycle.c0_2

import c3.d_2

import sk.bradedor.btrfly.domain.models.EventModel

/**
 * Token and business id are passed unchanged to every source it creates.
 */
class EventListDataSourceFactory(private val token: String, private val businessUUID: String?)
    : d_2.c_2<Int, EventModel>() {

    val sourceLiveData = c0_2<EventListDataSource>()

    /**
     * Each call builds a fresh source and publishes it, so observers always see the latest
     * instance.
     */
    override fun create(): d_2<Int, EventModel> {
        val source = EventListDataSource(token, businessUUID)
        sourceLiveData.i(source)
        return source
    }
}
