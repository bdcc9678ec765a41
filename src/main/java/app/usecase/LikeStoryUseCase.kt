/*
 * Likes or unlikes a story depending on Params.like, passing the auth token, story ID and flag to
 * StoriesRepository.likeStory and returning its stream as is. An unauthenticated call yields
 * NotAuthenticatedError instead.
 */
package app.usecase

import app.base.UseCaseError
import app.base.LiveDataUtils.GetUserRequest
import io.reactivex.Observable
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.stories.LikeStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class LikeStoryUseCase : TokenBoundUseCase<LikeStoryUseCase.Params, Result<LikeStoryError, Unit>>() {

    override val requiresAuth: Boolean = true
    private val storiesRepository: StoriesRepository by inject()

    override fun executeWithToken(token: String): Observable<Result<LikeStoryError, Unit>> {
        // Inside run, storyID and like resolve to the current Params fields.
        return params.run {
            storiesRepository.likeStory(token, storyID, like)
        }
    }

    override fun notAuthenticatedResult(error: UseCaseError): Result<LikeStoryError, Unit> {
        return Result.Failure(LikeStoryError.NotAuthenticatedError)
    }

    data class Params(
        val storyID: String,
        val like: Boolean
    ) : GetUserRequest()

}
