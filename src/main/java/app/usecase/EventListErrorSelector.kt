/*
 * Selects an event list data source's error LiveData, typed loosely as LiveData<*>.
 */
package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.event.EventListDataSource

object EventListErrorSelector:Function1<EventListDataSource, LiveData<*>> {

    override fun invoke(p1: EventListDataSource): LiveData<*>
            = p1.error

}
