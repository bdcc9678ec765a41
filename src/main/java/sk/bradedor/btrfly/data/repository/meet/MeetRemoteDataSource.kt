/*
 * Contract for fetching meet lists and posting a meet, with each call returning a Result that
 * carries a typed error instead of a plain value.
 */
package sk.bradedor.btrfly.data.repository.meet

import result.Result

import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.MeetDto
import sk.bradedor.btrfly.domain.models.FilterModel

interface MeetRemoteDataSource {
    /**
     * The page is 1-based, as computed by MeetListDataSource.loadRange.
     */
    fun geCurrentMeetList(token: String, page: Int, perPage: Int, filter: FilterModel): Result<GetMeetListError, DataListDto<MeetDto>>
    fun getTopMeetList(token: String, perPage: Int, filter: FilterModel): Result<GetMeetListError, DataListDto<MeetDto>>
    fun setMeet(token: String, userId: String, type: String): Result<SetMeetError, Unit>
}
