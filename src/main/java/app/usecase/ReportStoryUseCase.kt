/*
 * Reports a story to the stories repository using the session token and returns a Unit result.
 * Authentication is required. The unauthenticated case yields a fixed NotAuthenticatedError
 * failure.
 */
package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import result.Result
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.stories.ReportStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class ReportStoryUseCase : TokenBoundUseCase<ReportStoryUseCase.Params, Result<ReportStoryError, Unit>>() {
    override val requiresAuth: Boolean = true

    private val repository: StoriesRepository by inject()

    /**
     * The given UseCaseError is not inspected, so every unauthenticated call gets the same
     * failure.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<ReportStoryError, Unit> {
        return Result.Failure(ReportStoryError.NotAuthenticatedError)
    }

    override fun executeWithToken(token: String): Observable<Result<ReportStoryError, Unit>> {
        // params is read once into a local, and its storyID is sent as the storyUUID argument.
        val request = params
        return repository.reportStory(
                token = token,
                storyUUID = request.storyID
        )
    }

    /**
     * storyID is passed through unchanged, and no format is checked here.
     */
    data class Params(val storyID: String) : LiveDataUtils.GetUserRequest()
}
