/*
 * Fetches the job strings that match a query in a given language by calling the job repository
 * with the caller's token. When the call is not authenticated, it fails with
 * GetJobError.NotAuthenticatedError, whatever error it is given.
 */
package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.job.GetJobError
import sk.bradedor.btrfly.data.repository.job.JobRepository

class JobListUseCase : TokenBoundUseCase<JobListUseCase.Params, Result<GetJobError, List<String>>>() {

    override val requiresAuth = true

    private val jobRepository: JobRepository by inject()

    override fun notAuthenticatedResult(error: UseCaseError): Result<GetJobError, List<String>> =
        Result.Failure(GetJobError.NotAuthenticatedError)

    override fun executeWithToken(token: String) =
        jobRepository.getJobs(token, params.query, params.language)

    data class Params(
        val query: String,
        val language: String
    ) : LiveDataUtils.GetUserRequest()
}
