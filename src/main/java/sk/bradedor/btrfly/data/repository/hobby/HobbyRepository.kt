/*
 * Exposes hobby lookups as an Observable by handing the remote call to the inherited cache helper
 * under the RemoteOnly policy.
 */
package sk.bradedor.btrfly.data.repository.hobby

import io.reactivex.Observable

import result.Result

import sk.bradedor.btrfly.data.model.HobbyDto

import app.source.CacheSource

class HobbyRepository(private val remote: HobbyRemoteDataSource) : CacheSource() {

    fun getHobby(token: String, s: String): Observable<Result<GetHobbyError, List<HobbyDto>>> =
        cache(CachePolicy.RemoteOnly, remoteSource = {
            remote.getHobby(token, s)
        })

}
