package app.usecase

import base.LiveDataUtils
import base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.stories.GetUserStoriesError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository

class GetUserStoriesAction : TokenBoundUseCase() {

    override val tokenRequired: Boolean = true

    private val userRepository by inject<StoriesRepository>()

    /**
     * hour_ago and businessUUID may be null; they are passed to the repository as they are.
     */
    data class Params(val user_uuid: String,val hour_ago: Int?, val businessUUID: String?)
        :LiveDataUtils.GetUserRequest()

    override fun executeWithToken(token: String) =
        (params as Params).let {
            // The repository's list of story DTOs is mapped to domain models through
            // StoryDtoListConverter.
            fm.n_2(userRepository.getUserStories(token, it.user_uuid, it.hour_ago, it.businessUUID),
                StoryDtoListConverter)
        }

    override fun notAuthenticatedResult(error: UseCaseError)
            = q4.a_2.a_3(GetUserStoriesError.NotAuthenticatedError)

}
