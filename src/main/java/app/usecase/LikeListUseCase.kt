/*
 * Applied to an active subscription result: turns its user status into a UserRestriction and
 * builds a paged likes listing on a new LikeListDataSourceFactory for the token. count, isLoading
 * and error follow the data source the factory last created, and refresh goes through
 * LikeListInvalidator. The listing is emitted once, always as a success, so load errors can
 * surface only through its error LiveData.
 */
package app.usecase

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.Observable
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.match.LikeListDataSourceFactory
import sk.bradedor.btrfly.data.repository.match.LikeListError
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

/**
 * Builds the paged list of users who liked the signed-in user, restricted by the status the
 * active subscription result gives (as SeenListingFactory does for the seen list).
 */
class LikeListUseCase(private val token: String) :
    Function1<Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>, Observable<Result<LikeListError, RestrictedListing<StoryUserModel, UserRestriction>>>> {

    override fun invoke(response: Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>): Observable<Result<LikeListError, RestrictedListing<StoryUserModel, UserRestriction>>> {
        // userStatus() is called whether the result is a success or a failure.
        val restriction = UserRestriction(response.userStatus())
        val factory = LikeListDataSourceFactory(token)
        // Pages of 10, first load 10, the next page requested 5 items before the end; with
        // placeholders, rows not yet loaded are null items when the source reports a total.
        val config = PagedList.Config.Builder()
                .setPageSize(10)
                .setInitialLoadSizeHint(10)
                .setPrefetchDistance(5)
                .setEnablePlaceholders(true)
                .build()
        // switchMap moves these LiveData to each new data source after an invalidation, so
        // observers keep one stream across refreshes.
        val restrictedListing = RestrictedListing(
                listing = Listing(
                        pagedList = LivePagedListBuilder(factory, config).build(),
                        count = factory.sourceLiveData.switchMap { it.count },
                        isLoading = factory.sourceLiveData.switchMap(LikeListLoadingSelector),
                        refresh = LikeListInvalidator(factory),
                        error = factory.sourceLiveData.switchMap { it.error }
                ),
                restriction = restriction
        )
        return Observable.just(Result.Success(restrictedListing))
    }
}
