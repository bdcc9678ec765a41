/*
 * Builds a paged, live listing of seen story users for a token and pairs it with a restriction
 * derived from the active-subscription result. One SeenListDataSourceFactory backs the PagedList
 * as well as the count, loading and error streams. Those streams switchMap onto whichever data
 * source the factory currently publishes, so they track each new source. The listing is wrapped in
 * a one-item Observable so it can be flatMapped into a use case chain.
 */
package app.usecase

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import result.Result
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import io.reactivex.Observable
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.seen.GetSeenListError
import sk.bradedor.btrfly.data.repository.seen.SeenListDataSourceFactory
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

class SeenListingFactory(private val token: String) : Function1<Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>, Observable<Result<GetSeenListError, RestrictedListing<StoryUserModel, UserRestriction>>>> {
    override fun invoke(response: Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>): Observable<Result<GetSeenListError, RestrictedListing<StoryUserModel, UserRestriction>>> {
        // The restriction is derived from the incoming result itself, so a failed response still
        // yields a listing, carrying the restriction for that status.
        val restriction = UserRestriction(response.userStatus())
        // A new factory is made on every call, so each response gets its own data sources bound to
        // this token.
        val factory = SeenListDataSourceFactory(token)
        // Pages hold 10 items with an initial load of 10. The next page is requested once the list
        // is within 5 items of the end. Placeholders reserve slots for items not loaded yet.
        val config = PagedList.Config.Builder()
                .setPageSize(10)
                .setInitialLoadSizeHint(10)
                .setPrefetchDistance(5)
                .setEnablePlaceholders(true)
                .build()
        // SeenListInvalidator receives the same factory that backs the paged list and the three
        // switchMapped streams.
        val restrictedListing = RestrictedListing(
                listing = Listing(
                        pagedList = LivePagedListBuilder(factory, config).build(),
                        count = factory.sourceLiveData.switchMap { it.count },
                        isLoading = factory.sourceLiveData.switchMap { it.isLoading },
                        refresh = SeenListInvalidator(factory),
                        error = factory.sourceLiveData.switchMap { it.error }
                ),
                restriction = restriction
        )
        // Always emits a success, even when the response failed; the error only shapes the
        // restriction.
        return Observable.just(Result.Success(restrictedListing))
    }
}
