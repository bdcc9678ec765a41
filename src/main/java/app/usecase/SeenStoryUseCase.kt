/*
 * Reports a story as seen by passing the token and the story's ID to StoriesRepository. Success
 * carries Unit, and an unauthenticated call yields SeenStoryError.NotAuthenticatedError.
 */
package app.usecase

import app.base.UseCaseError
import app.base.LiveDataUtils.GetUserRequest
import result.Result
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.stories.SeenStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class SeenStoryUseCase :
    TokenBoundUseCase<SeenStoryUseCase.Params, Result<SeenStoryError, Unit>>() {

    private val repository: StoriesRepository by inject()

    override val requiresAuth: Boolean = true

    override fun notAuthenticatedResult(error: UseCaseError): Result<SeenStoryError, Unit> =
        Result.Failure(SeenStoryError.NotAuthenticatedError)

    override fun executeWithToken(token: String): Observable<Result<SeenStoryError, Unit>> =
        repository.seenStory(token, params.storyID)

    /**
     * Extends GetUserRequest so it fits the use case's request type parameter. executeWithToken
     * reads storyID through the inherited params property.
     */
    data class Params(val storyID: String) : GetUserRequest()
}
