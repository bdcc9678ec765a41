package app.usecase

import app.core.UseCase
import app.core.UseCaseError
import arrow.core.Either
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.stories.ReportStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class ReportStoryUseCase : TokenBoundUseCase() {
    override val authRequired: Boolean = true

    private val repository: StoriesRepository by inject()

    /**
     * Every UseCaseError, whatever its kind, is reported as NotAuthenticatedError.
     */
    override fun mapError(error: UseCaseError): Either.Left<*> {
        return Either.Left(ReportStoryError.NotAuthenticatedError)
    }

    override fun executeWithToken(token: String): Observable<*> {
        // The cast throws if params were set with another request type.
        val request = params() as Params
        return repository.reportStory(
                token = token,
                storyId = request.storyID
        )
    }

    data class Params(val storyID: String) : UseCase.GetUserRequest()
}
