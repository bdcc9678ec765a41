/*
 * Exposes the remote meet calls as Observables by handing each one, as a lambda, to the inherited
 * cache helper with the RemoteOnly policy. Nothing here reads or writes a local store. The Result
 * produced by MeetRemoteDataSource, success or typed error, is what the Observable carries.
 */
package sk.bradedor.btrfly.data.repository.meet

import app.source.CacheSource

import io.reactivex.Observable

import result.Result

import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.MeetDto
import sk.bradedor.btrfly.domain.models.FilterModel

class MeetRepository(private val remote: MeetRemoteDataSource) : CacheSource() {

    fun getCurrentMeetList(
        token: String,
        page: Int,
        perPage: Int,
        filterModel: FilterModel
    ): Observable<Result<GetMeetListError, DataListDto<MeetDto>>> {
        // MeetListDataSource.loadRange calls this with a page number derived from the start
        // position.
        return cache(
            cachePolicy = CachePolicy.RemoteOnly,
            remoteSource = {
                remote.geCurrentMeetList(
                    token,
                    page,
                    perPage,
                    filterModel
                )
            }
        )
    }

    fun getTopMeetList(
        token: String,
        perPage: Int,
        filterModel: FilterModel
    ): Observable<Result<GetMeetListError, DataListDto<MeetDto>>> {
        // MeetListDataSource.loadInitial uses this for the first page and the total count.
        return cache(
            cachePolicy = CachePolicy.RemoteOnly,
            remoteSource = { remote.getTopMeetList(token, perPage, filterModel) }
        )
    }

    fun setMeet(token: String, userId: String, type: String): Observable<Result<SetMeetError, Unit>> {
        return cache(
            cachePolicy = CachePolicy.RemoteOnly,
            remoteSource = { remote.setMeet(token, userId, type) }
        )
    }
}
