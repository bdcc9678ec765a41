/*
 * Reads isLoading from an event-list data source and returns it typed as Any?.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.event.EventListDataSource

object EventListIsLoading : (EventListDataSource) -> Any? {
    override fun invoke(p1: EventListDataSource): Any? {
        return p1.isLoading
    }
}
