/*
 * Deletes one story through the stories repository using the session token supplied by the
 * token-bound base. notAuthenticatedResult maps every authentication error to
 * DeleteStoryError.NotAuthenticatedError, so callers see a single error type.
 */
package app.usecase

import result.Result

import io.reactivex.Observable

import app.base.LiveDataUtils
import app.base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.stories.DeleteStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class DeleteStoryAction:TokenBoundUseCase<DeleteStoryAction.Params, Result<DeleteStoryError, Unit>>() {

    override val requiresAuth: Boolean = true

    private val storyRepository by inject<StoriesRepository>()

    /**
     * storyID identifies the story to delete and is passed to the repository unchanged.
     */
    data class Params(val storyID:String):LiveDataUtils.GetUserRequest()

    override fun executeWithToken(token: String): Observable<Result<DeleteStoryError, Unit>> {
        return storyRepository.deleteStory(token,  params.storyID)
    }

    override fun notAuthenticatedResult(error: UseCaseError): Result<DeleteStoryError, Unit> = Result.Failure(DeleteStoryError.NotAuthenticatedError)

}
