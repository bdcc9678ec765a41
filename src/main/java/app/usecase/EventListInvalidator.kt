/*
 * Invalidates the factory's current event-list data source, and does nothing while its LiveData is
 * empty.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.event.EventListDataSourceFactory

class EventListInvalidator(private val factory: EventListDataSourceFactory) : () -> Unit {
    override fun invoke() {
        factory.sourceLiveData.value?.invalidate()
    }
}
