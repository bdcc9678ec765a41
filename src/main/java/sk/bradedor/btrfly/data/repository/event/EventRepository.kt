/*
 * Routes both event listings through cache with the RemoteOnly policy, passing only a remoteSource
 * lambda; EventListDataSource reads the returned stream blockingly and maps its Result values.
 */
package sk.bradedor.btrfly.data.repository.event

import app.source.CacheSource
import app.source.CacheSource.CachePolicy

class EventRepository(
    private val remote: EventRemoteDataSource
) : CacheSource() {
    fun getCurrentEventList(token: String, businessUUID: String?, page: Int, perPage: Int)
            = cache(
        CachePolicy.RemoteOnly,
        remoteSource = {
            remote.getCurrentEventList(token, businessUUID, page, perPage)
        }
    )

    fun getEventListTop(token: String, businessUUID: String?, perPage: Int)
            = cache(
        CachePolicy.RemoteOnly,
        remoteSource = {
            remote.getEventListTop(token, businessUUID, perPage)
        }
    )
}
