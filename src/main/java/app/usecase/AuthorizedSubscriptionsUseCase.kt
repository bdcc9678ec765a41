/*
 * Gets the active subscriptions for the token, casts each mapped result to a subscription result
 * and flat-maps it through a MatchListingBuilder bound to the same token and this use case into
 * the listing emitted.
 */
package app.usecase

import app.base.LiveDataUtils.GetUserRequest
import app.base.UseCaseError
import io.reactivex.Observable
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.match.GetMatchUsersError
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

/**
 * Lists the users matching the filter (people around); the user's active subscription decides
 * the restriction the list is built with (MatchListingBuilder).
 */
class AuthorizedSubscriptionsUseCase :
    TokenBoundUseCase<AuthorizedSubscriptionsUseCase.FilterParams, Result<GetMatchUsersError, Listing<DataOrAd<StoryUserModel>>>>() {

    override val requiresAuth: Boolean = true

    private val subscriptionsRepository: SubscriptionsRepository by inject()

    /**
     * Whatever the UseCaseError, the caller gets the single NotAuthenticatedError; its details are
     * dropped.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<GetMatchUsersError, Listing<DataOrAd<StoryUserModel>>> =
        Result.Failure(GetMatchUsersError.NotAuthenticatedError)

    /**
     * flatMap builds one listing per subscription emission, so a repository that emits twice
     * yields two listings.
     */
    override fun executeWithToken(token: String): Observable<Result<GetMatchUsersError, Listing<DataOrAd<StoryUserModel>>>> =
        subscriptionsRepository.getActiveSubscriptions(token)
            .map {
                @Suppress("UNCHECKED_CAST")
                (ActiveSubscriptionMapper(it) as Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>)
            }
            .flatMap(MatchListingBuilder(token, this)::invoke)

    /**
     * Request of this use case: one FilterModel, passed on as a GetUserRequest.
     */
    data class FilterParams(val filter: FilterModel) : GetUserRequest()
}
