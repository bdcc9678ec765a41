/*
 * Exposes an event-list data source's count LiveData as a plain function by returning that
 * property directly.
 */
package app.usecase

import androidx.lifecycle.LiveData

import sk.bradedor.btrfly.data.repository.event.EventListDataSource

object EventListCounter : (EventListDataSource) -> LiveData<Int> {

    override fun invoke(dataSource: EventListDataSource) = dataSource.count
}
