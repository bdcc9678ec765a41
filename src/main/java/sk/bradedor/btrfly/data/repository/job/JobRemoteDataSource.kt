/*
 * Remote contract for job search, returning strings or a GetJobError.
 */
package sk.bradedor.btrfly.data.repository.job

import result.Result

interface JobRemoteDataSource {

    fun getJobs(token: String, query: String, language: String): Result<GetJobError, List<String>>

}
