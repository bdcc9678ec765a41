/*
 * Loads a user's stories with the session token and converts the repository's DTO result into
 * StoryModel lists. An authentication failure becomes GetUserStoriesError.NotAuthenticatedError,
 * whatever error the base reports.
 */
package app.usecase

import sk.bradedor.btrfly.domain.models.StoryModel

import result.Result

import app.base.LiveDataUtils
import app.base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.stories.GetUserStoriesError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class GetUserStoriesAction : TokenBoundUseCase<GetUserStoriesAction.Params, Result<GetUserStoriesError, List<StoryModel>>>() {

    override val requiresAuth: Boolean = true

    private val userRepository by inject<StoriesRepository>()

    /**
     * hour_ago and businessUUID may be null and are passed to the repository as they are.
     */
    data class Params(val user_uuid: String,val hour_ago: Int?, val businessUUID: String?)
        :LiveDataUtils.GetUserRequest()

    override fun executeWithToken(token: String) =
        params.let {
            // StoryDtoListConverter keeps failures as they are and maps each DTO in a success to a
            // StoryModel.
            userRepository.getUserStories(token, it.user_uuid, it.hour_ago, it.businessUUID)
                .map(StoryDtoListConverter::invoke)
        }

    override fun notAuthenticatedResult(error: UseCaseError): Result<GetUserStoriesError, List<StoryModel>> = Result.Failure(GetUserStoriesError.NotAuthenticatedError)

}
