package app.usecase

import app.base.AuthError
import app.base.UseCase.GetUserRequest
import result.Result
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.stories.SeenStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

/**
 * Marks one story as seen. The token and storyID from Params are sent to the stories repository.
 */
class SeenStoryUseCase :
    TokenBoundUseCase<String, SeenStoryUseCase.Params, SeenStoryError, Boolean>() {

    private val repository: StoriesRepository by inject()

    override val requiresAuth: Boolean = true

    /**
     * A missing or invalid token gives NotAuthenticatedError before the repository is called.
     */
    override fun onAuthError(error: AuthError): Result.Failure<SeenStoryError> =
        Result.Failure(SeenStoryError.NotAuthenticatedError)

    override fun execute(token: String): Single<Result<SeenStoryError, Boolean>> =
        repository.seenStory(token, getParams().storyID)

    data class Params(val storyID: String) : GetUserRequest()
}
