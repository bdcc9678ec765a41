package app.usecase

import common.AuthError
import common.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.stories.GetStoryLikesListError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import app.source.CacheSource

class GetActiveSubscriptionsUseCase : TokenBoundUseCase() {

    override val requiresAuth: Boolean = true

    private val repository: SubscriptionsRepository by inject()

    /**
     * A missing token yields the story likes list error type, not a subscription-specific one.
     */
    override fun authErrorResult(error: AuthError) = Result.Failure(GetStoryLikesListError.NotAuthenticatedError)

    /**
     * Loads active subscriptions with the default cache policy, maps them, then chains the likes
     * listing with the same token.
     */
    override fun execute(token: String) =
        repository.getActiveSubscriptions(token, CacheSource.Policy.Default)
            .map(ActiveSubscriptionMapper)
            .flatMap(StoryLikesListingBuilder(token, this))

    /**
     * Not read by execute as shown.
     */
    data class Params(val storyUUID: String) : LiveDataUtils.GetUserRequest()
}
