/*
 * Exposes job search as an Observable by handing the remote call to the inherited cache helper
 * under RemoteOnly.
 */
package sk.bradedor.btrfly.data.repository.job

import io.reactivex.Observable

import result.Result

import app.source.CacheSource

class JobRepository(private val remote: JobRemoteDataSource) : CacheSource() {

    fun getJobs(token: String, query: String, language: String): Observable<Result<GetJobError, List<String>>> =
        cache(CachePolicy.RemoteOnly, remoteSource = {
            remote.getJobs(token, query, language)
        })

}
