package app.usecase

import sk.bradedor.btrfly.data.repository.event.EventListDataSource

/**
 * Reads the current item count from an event list data source, for use with LiveData map.
 */
object EventListCounter : (EventListDataSource) -> Int {

    override fun invoke(dataSource: EventListDataSource) = dataSource.getCount()
}
