package app.usecase

import base.LiveDataUtils
import base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.stories.DeleteStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class DeleteStoryAction:TokenBoundUseCase() {

    override val tokenRequired: Boolean = true

    private val storyRepository by inject<StoriesRepository>()

    data class Params(val storyID:String):LiveDataUtils.GetUserRequest()

    override fun executeWithToken(token: String): tl.h_2<q4.a_2<DeleteStoryError, Unit>> {
        // Params must be a DeleteStoryAction.Params, or the cast throws.
        return storyRepository.deleteStory(token,  (params as Params).storyID)
    }

    override fun notAuthenticatedResult(error: UseCaseError)
            = q4.a_2.a_3(DeleteStoryError.NotAuthenticatedError)

}
