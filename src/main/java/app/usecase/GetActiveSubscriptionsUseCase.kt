/*
 * Loads the user's active subscriptions with the token and turns them into a restricted listing of
 * story users. Each repository result is first mapped by ActiveSubscriptionMapper and cast to its
 * typed form. It is then flat-mapped through a StoryLikesListingBuilder built from the token and
 * this use case, and the builder's observable becomes the output.
 */
package app.usecase

import sk.bradedor.btrfly.domain.models.UserRestriction

import sk.bradedor.btrfly.domain.models.StoryUserModel

import sk.bradedor.btrfly.domain.models.RestrictedListing

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError

import io.reactivex.Observable

import app.base.UseCaseError
import app.base.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.stories.GetStoryLikesListError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

class GetActiveSubscriptionsUseCase : TokenBoundUseCase<GetActiveSubscriptionsUseCase.StoryParams, Result<GetStoryLikesListError, RestrictedListing<StoryUserModel, UserRestriction>>>() {

    override val requiresAuth: Boolean = true

    private val repository: SubscriptionsRepository by inject()

    /**
     * Ignores the passed error and always fails with GetStoryLikesListError.NotAuthenticatedError.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<GetStoryLikesListError, RestrictedListing<StoryUserModel, UserRestriction>> = Result.Failure(GetStoryLikesListError.NotAuthenticatedError)

    /**
     * A single builder is created for each call, and its invoke runs once for every mapped result;
     * flatMap merges the observables it returns into one stream.
     */
    override fun executeWithToken(token: String): Observable<Result<GetStoryLikesListError, RestrictedListing<StoryUserModel, UserRestriction>>> =
        repository.getActiveSubscriptions(token)
            .map {
                // The cast types the mapper's result as GetActiveSubscriptionsError with
                // ActiveSubscriptionModel, so the builder receives a typed Result.
                @Suppress("UNCHECKED_CAST")
                (ActiveSubscriptionMapper(it) as Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>)
            }
            .flatMap(StoryLikesListingBuilder(token, this)::invoke)

    /** The story whose likes are listed. */
    data class StoryParams(val storyId: String) : LiveDataUtils.GetUserRequest()
}
