package sk.bradedor.btrfly.data.repository.hobby

import flow.Flow

import result.Result

import sk.bradedor.btrfly.data.model.HobbyDto

import app.source.CacheSource

class HobbyRepository(private val remote: HobbyRemoteDataSource) : CacheSource() {

    /**
     * RemoteOnly makes every call go to the remote source; the token is passed through unchanged.
     */
    fun getHobby(token: String, s: String): Flow<Result<GetHobbyError, List<HobbyDto>>> =
        fetch(CachePolicy.RemoteOnly, remoteFetch = {
            remote.getHobby(token, s)
        })

}
