package app.usecase

import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import arrow.core.Either
import io.reactivex.Observable
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.seen.GetSeenListError
import sk.bradedor.btrfly.data.repository.seen.SeenListDataSourceFactory
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

class SeenListingFactory(private val token: String) : Function1<Either<GetSeenListError, Int>, Observable<Either<*, *>>> {
    override fun invoke(response: Either<GetSeenListError, Int>): Observable<Either<*, *>> {
        // The restriction is derived from the incoming result itself, so a Left response still
        // yields a listing, carrying the restriction for that status.
        val restriction = UserRestriction(response.userStatus())
        val factory = SeenListDataSourceFactory(token)
        // Pages of 10 with prefetch 5 start loading the next page when five items remain;
        // placeholders keep the list length stable while pages arrive.
        val config = PagedList.Config.Builder()
                .setPageSize(10)
                .setInitialLoadSizeHint(10)
                .setPrefetchDistance(5)
                .setEnablePlaceholders(true)
                .build()
        val restrictedListing = RestrictedListing(
                listing = Listing(
                        pagedList = LivePagedListBuilder(factory, config).build(),
                        pagedListCount = Transformations.map(factory.sourceLiveData, SeenListCountSelector),
                        pagedListLoadingLiveData = Transformations.map(factory.sourceLiveData, SeenListLoadingSelector),
                        refreshCallback = SeenListInvalidator(factory),
                        pagedListErrorLiveData = Transformations.map(factory.sourceLiveData, SeenListErrorSelector)
                ),
                userRestriction = restriction
        )
        // Always emits Right, even when the response was Left; the error only shapes the
        // restriction.
        return Observable.just<Either<*, *>>(Either.Right(restrictedListing))
    }
}
