/*
 * Turns the user's active subscriptions into a restricted story-user listing once an auth token is
 * available. TokenBoundUseCase gets the token and calls executeWithToken. The subscription stream
 * is mapped by ActiveSubscriptionMapper, and each result is handed to LikeListUseCase with the
 * same token. Because requiresAuth is true, a missing token starts the splash activity and emits
 * NotAuthenticatedError instead.
 */
package app.usecase

import sk.bradedor.btrfly.domain.models.UserRestriction

import sk.bradedor.btrfly.domain.models.StoryUserModel

import sk.bradedor.btrfly.domain.models.RestrictedListing

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError

import app.base.LiveDataUtils

import result.Result

import io.reactivex.Observable

import app.base.UseCaseError
import app.source.CacheSource
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.match.LikeListError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

class ActiveSubscriptionsUseCase : TokenBoundUseCase<LiveDataUtils.GetUserRequest, Result<LikeListError, RestrictedListing<StoryUserModel, UserRestriction>>>()
{
    private val subscriptionsRepository: SubscriptionsRepository by inject()

    override val requiresAuth = true


    /**
     * Called by TokenBoundUseCase when the token source fails, so the caller gets a typed failure
     * rather than no result.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<LikeListError, RestrictedListing<StoryUserModel, UserRestriction>> {
        return Result.Failure(LikeListError.NotAuthenticatedError)
    }

    override fun executeWithToken(token: String): Observable<Result<LikeListError, RestrictedListing<StoryUserModel, UserRestriction>>>
    {
        val activeSubscriptions = subscriptionsRepository.getActiveSubscriptions(
                token = token,
                cachePolicy = CacheSource.CachePolicy.SourceFirst)
        val subs = activeSubscriptions
                .map {
                    // Generic type arguments are erased at run time, so this cast cannot be
                    // checked; the annotation only silences the compiler warning.
                    @Suppress("UNCHECKED_CAST")
                    (ActiveSubscriptionMapper(it) as Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>)
                }
                .flatMap(LikeListUseCase(token)::invoke)
        return subs
    }



}
