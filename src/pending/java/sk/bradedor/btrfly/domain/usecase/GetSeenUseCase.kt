/*
 * Builds a paged list of users who have seen content, for the signed-in user, paired with a
 * restriction derived from the user's subscription. After authentication, onAuthSuccess reads
 * active subscriptions from SubscriptionsRepository with the LocalBefore cache policy and converts
 * a Right payload into an ActiveSubscriptionModel. For each such value it builds a
 * SeenListDataSourceFactory with the token and wraps the resulting LiveData in a Listing.
 * Authentication failures become GetSeenListError.NotAuthenticatedError instead.
 */
package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.reactivex.Observable
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import sk.bradedor.android.core.data.repository.Repository
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.seen.GetSeenListError
import sk.bradedor.btrfly.data.repository.seen.SeenListDataSourceFactory
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

class GetSeenUseCase :
    BtrflyAuthenticatedUseCase<UseCase.Params, Either<GetSeenListError, RestrictedListing<StoryUserModel, UserRestriction?>>>(),
    KoinComponent {

    companion object {
        /**
         * Page size of the seen list; the initial load and the prefetch distance are set to 10
         * instead, which is two pages.
         */
        const val PAGE_SIZE = 5
    }

    override val autoSignIn = true

    private val repository by inject<SubscriptionsRepository>()

    /**
     * Every AuthError, whatever its kind, collapses into the single NotAuthenticatedError value,
     * so callers cannot see the underlying cause.
     */
    override fun onAuthError(error: AuthError): Either<GetSeenListError, RestrictedListing<StoryUserModel, UserRestriction?>> =
        GetSeenListError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<GetSeenListError, RestrictedListing<StoryUserModel, UserRestriction?>>> =
        repository.getActiveSubscriptions(token, Repository.CachePolicy.LocalBefore)
            .map { activeSubscriptionDto ->
                when (activeSubscriptionDto) {
                    is Either.Right  -> Either.Right(ActiveSubscriptionModel.fromDto(activeSubscriptionDto.b))
                    is Either.Left  -> Either.Left(activeSubscriptionDto.a)
                }
            }
            .concatMap { activeSubscription ->
                val userRestriction = UserRestriction(activeSubscription.userStatus())
                // A new factory, and so a new paged list, is created for every subscription value
                // that reaches this point; the token is handed to it for its requests.
                val dataSourceFactory = SeenListDataSourceFactory(token)
                // The first load asks for 10 items, and another page of 5 is requested once the
                // reader is within 10 items of the end; with placeholders off, the list grows only
                // as items arrive.
                val config = PagedList.Config.Builder()
                    .setPrefetchDistance(10)
                    .setInitialLoadSizeHint(10)
                    .setPageSize(PAGE_SIZE)
                    .setEnablePlaceholders(false)
                    .build()
                val livePagedList: LiveData<PagedList<StoryUserModel>> =
                    LivePagedListBuilder(dataSourceFactory, config).build()
                // switchMap keeps count, isLoading and error tied to whichever data source
                // sourceLiveData currently holds, so they follow a replacement source after a
                // refresh.
                val count =
                    Transformations.switchMap(dataSourceFactory.sourceLiveData) { dataSource -> dataSource.count }
                val isLoading =
                    Transformations.switchMap(dataSourceFactory.sourceLiveData) { dataSource -> dataSource.isLoading }
                // Invalidating the current source makes LivePagedListBuilder ask the factory for a
                // fresh one; if no source exists yet, value is null and the call does nothing.
                val refresh: () -> Unit =
                    { dataSourceFactory.sourceLiveData.value?.invalidate() }
                val error =
                    Transformations.switchMap(dataSourceFactory.sourceLiveData) { dataSource -> dataSource.error }
                val listing = Listing(livePagedList, count, isLoading, refresh, error)

                // Observable.just inside concatMap yields exactly one listing per subscription
                // value, in order. The Left branch is never checked: a failed lookup still goes to
                // userStatus(), and the listing is emitted as Right.
                Observable.just(RestrictedListing(listing, userRestriction).right())
            }

}
