/*
 * Loads the meet list for an authenticated user. First it fetches active subscriptions with the
 * SourceFirst cache policy. Each emitted result is converted by ActiveSubscriptionMapper, then
 * flatMapped through a MeetListUseCase that holds the token and this use case, which yields the
 * final restricted listing. Callers without authentication get a fixed NotAuthenticatedError
 * failure.
 */
package app.usecase

import sk.bradedor.btrfly.domain.models.UserRestriction

import sk.bradedor.btrfly.domain.models.StoryUserModel

import sk.bradedor.btrfly.domain.models.RestrictedListing

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError

import io.reactivex.Observable

import app.base.LiveDataUtils
import app.base.UseCaseError
import result.Result
import app.source.CacheSource
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.meet.GetMeetListError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.FilterModel

class GetMeetListUseCase : TokenBoundUseCase<GetMeetListUseCase.Params, Result<GetMeetListError, RestrictedListing<StoryUserModel, UserRestriction>>>() {

    override val requiresAuth: Boolean = true

    private val subscriptionsRepository: SubscriptionsRepository by inject()

    override fun notAuthenticatedResult(error: UseCaseError): Result<GetMeetListError, RestrictedListing<StoryUserModel, UserRestriction>> =
        Result.Failure(GetMeetListError.NotAuthenticatedError)

    override fun executeWithToken(token: String): Observable<Result<GetMeetListError, RestrictedListing<StoryUserModel, UserRestriction>>> {
        return subscriptionsRepository.getActiveSubscriptions(token, CacheSource.CachePolicy.SourceFirst)
            .map {
                // The unchecked cast verifies only the Result type, so wrong type arguments
                // surface later, where the values are read.
                @Suppress("UNCHECKED_CAST")
                (ActiveSubscriptionMapper(it) as Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>)
            }
            .flatMap(MeetListUseCase(token, this)::invoke)
    }

    data class Params(val filter: FilterModel) : LiveDataUtils.GetUserRequest()

    companion object {
        const val DEFAULT_FILTER_PAGE = 0
    }
}
