/*
 * Fetches the active subscriptions with the session token and turns that result into a paged
 * listing of seen story users, paired with a restriction. The repository result goes through
 * ActiveSubscriptionModelMapper. SeenListingFactory, built with the same token, then replaces it
 * with the listing Observable. notAuthenticatedResult supplies the failure for the unauthenticated
 * case.
 */
package app.usecase

import sk.bradedor.btrfly.domain.models.UserRestriction

import sk.bradedor.btrfly.domain.models.StoryUserModel

import sk.bradedor.btrfly.domain.models.RestrictedListing

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError

import app.base.LiveDataUtils

import result.Result

import app.base.UseCaseError
import app.source.CacheSource
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.seen.GetSeenListError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

class ActiveSubscriptionsUseCase3 : TokenBoundUseCase<LiveDataUtils.GetUserRequest, Result<GetSeenListError, RestrictedListing<StoryUserModel, UserRestriction>>>() {
    override val requiresAuth: Boolean = true

    private val repository: SubscriptionsRepository by inject()

    override fun executeWithToken(token: String): Observable<Result<GetSeenListError, RestrictedListing<StoryUserModel, UserRestriction>>> {
        // SourceFirst is the cache policy passed to the repository. flatMap replaces each mapped
        // result with the Observable that SeenListingFactory returns, so the use case emits
        // listings rather than subscription models.
        return repository.getActiveSubscriptions(
                token = token,
                cachePolicy = CacheSource.CachePolicy.SourceFirst
        ).map {
                    // Generic type arguments are erased at runtime. This cast therefore only
                    // changes the static type to the one SeenListingFactory accepts, and no check
                    // of the error or value types happens here.
                    @Suppress("UNCHECKED_CAST")
                    (ActiveSubscriptionModelMapper(it) as Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>)
                }
                .flatMap(SeenListingFactory(token)::invoke)
    }

    /**
     * The given UseCaseError is ignored, and every call returns the same NotAuthenticatedError
     * failure.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<GetSeenListError, RestrictedListing<StoryUserModel, UserRestriction>> {
        return Result.Failure(GetSeenListError.NotAuthenticatedError)
    }
}
