/*
 * Remote calls behind event listing: a numbered page of current events and a top list, each
 * returning an error or an event list.
 */
package sk.bradedor.btrfly.data.repository.event

import result.Result

import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.EventDto

interface EventRemoteDataSource {
    fun getCurrentEventList(token: String, businessUUID: String?, page: Int, perPage: Int) : Result<GetEventListError, DataListDto<EventDto>>
    fun getEventListTop(token: String, businessUUID: String?, perPage: Int) : Result<GetEventListError, DataListDto<EventDto>>
}
