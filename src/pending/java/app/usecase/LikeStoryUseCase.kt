package app.usecase

import core.AuthenticationError
import core.UseCase.GetUserRequest
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.stories.LikeStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class LikeStoryUseCase : AuthenticatedUseCase() {

    override val authRequired: Boolean = true
    private val storiesRepository: StoriesRepository by inject()

    override fun execute(token: String): Single<out Result<*, *>> {
        // Params must be this class's Params. The like flag is passed through as given, so the
        // same call can both like and unlike.
        return (params() as Params).run {
            storiesRepository.likeStory(token, storyID, like)
        }
    }

    /**
     * Authentication failures surface as the like error type.
     */
    override fun mapError(error: AuthenticationError): Result.Failure<*> {
        return Result.Failure(LikeStoryError.NotAuthenticatedError)
    }

    data class Params(
        val storyID: String,
        val like: Boolean
    ) : GetUserRequest()

}
