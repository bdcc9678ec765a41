/*
 * Loads a paged list of match users for the signed-in user, with each entry being either a user or
 * an ad. It first reads the active subscriptions for the token, preferring the local cache. It
 * turns them into a user status and a restriction, then builds a list backed by
 * MatchListDataSourceFactory from the filter and that restriction. Each subscription result
 * produces one Right Listing. A failed lookup goes into userStatus as a Left and does not end the
 * stream with an error.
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
import org.koin.standalone.inject
import sk.bradedor.android.core.data.repository.Repository
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.match.GetMatchUsersError
import sk.bradedor.btrfly.data.repository.match.MatchListDataSourceFactory
import sk.bradedor.btrfly.data.repository.match.MatchRepository
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

class GetMatchUsersUseCase : BtrflyAuthenticatedUseCase<GetMatchUsersUseCase.Params, Either<GetMatchUsersError, Listing<DataOrAd<StoryUserModel>>>>() {

    override val autoSignIn = true

    companion object {
        /**
         * Ten items per page; the first load asks for twice this, so 20 items.
         */
        const val PAGE_SIZE = 10
    }

    /**
     * Both repositories are resolved lazily by Koin on first access.
     */
    private val repositorySubscription: SubscriptionsRepository by inject()
    val repository: MatchRepository by inject()

    /**
     * Every authentication failure becomes NotAuthenticatedError, whatever the AuthError details
     * are.
     */
    override fun onAuthError(error: AuthError): Either<GetMatchUsersError, Listing<DataOrAd<StoryUserModel>>> =
        GetMatchUsersError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<GetMatchUsersError, Listing<DataOrAd<StoryUserModel>>>> {
        // The DTO is mapped to ActiveSubscriptionModel on success, and the error is kept as it is
        // on failure.
        return repositorySubscription.getActiveSubscriptions(token, Repository.CachePolicy.LocalBefore)
            .map { result ->
                when (result) {
                    is Either.Right -> Either.Right(ActiveSubscriptionModel.fromDto(result.b))
                    is Either.Left -> Either.Left(result.a)
                }
            }
            .concatMap { subscriptionResult ->
                val userStatus = userStatus(subscriptionResult)
                // The restriction comes only from the subscription status and goes to every data
                // source the factory creates.
                val restriction = UserRestriction(userStatus)

                // Params must be set before this runs, because its filter is read here.
                val sourceFactory = MatchListDataSourceFactory(token, params.filter, restriction)

                // A prefetch distance of 1 requests the next page only when the list is within one
                // item of its end. With placeholders off, the list size is the number of items
                // loaded so far.
                val pagingConfig = PagedList.Config.Builder()
                    .setPrefetchDistance(1)
                    .setInitialLoadSizeHint(PAGE_SIZE * 2)
                    .setPageSize(PAGE_SIZE)
                    .setEnablePlaceholders(false)
                    .build()

                val livePagedList: LiveData<PagedList<DataOrAd<StoryUserModel>>> = LivePagedListBuilder(sourceFactory, pagingConfig).build()

                // switchMap rebinds to the current source's LiveData each time the factory
                // publishes a new source, such as after retry. This keeps count, loading and error
                // in step with the list.
                val count = Transformations.switchMap(sourceFactory.sourceLiveData) { it.count }
                val isLoading = Transformations.switchMap(sourceFactory.sourceLiveData) { it.isLoading }
                val error = Transformations.switchMap(sourceFactory.sourceLiveData) { it.error }

                // The concatMap handles each subscription emission in order, and each one builds a
                // separate Listing.
                Observable.just(Listing(
                    pagedList = livePagedList,
                    count = count,
                    isLoading = isLoading,
                    retry = {
                        // Invalidates the current data source so the list is loaded again.
                        sourceFactory.sourceLiveData.value?.invalidate()
                    },
                    error = error
                ).right())
            }
    }

    /**
     * Holds the filter that is passed to the data source factory.
     */
    data class Params(val filter: FilterModel) : UseCase.Params()
}
