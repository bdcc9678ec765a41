package sk.bradedor.btrfly.data.repository.job

import flow.Flow

import result.Result

import app.source.CacheSource

/**
 * RemoteOnly sends every search to the remote source without caching.
 */
class JobRepository(private val remote: JobRemoteDataSource) : CacheSource() {

    fun getJobs(token: String, query: String, language: String): Flow<Result<GetJobError, List<String>>> =
        fetch(CachePolicy.RemoteOnly, remoteFetch = {
            remote.getJobs(token, query, language)
        })

}
