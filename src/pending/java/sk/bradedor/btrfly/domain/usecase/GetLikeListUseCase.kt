/*
 * Builds a paged list of StoryUserModel items paired with a restriction derived from subscription
 * state. After sign-in, active subscriptions are read with a local-first cache policy and turned
 * into a model. Each result then gets its own data source factory and paged list. Failed sign-in
 * yields NotAuthenticatedError.
 */
package sk.bradedor.btrfly.domain.usecase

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
import sk.bradedor.btrfly.data.repository.match.LikeListDataSourceFactory
import sk.bradedor.btrfly.data.repository.match.LikeListError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

class GetLikeListUseCase :
    BtrflyAuthenticatedUseCase<UseCase.Params, Either<LikeListError, RestrictedListing<StoryUserModel, UserRestriction>>>(),
    KoinComponent {

    override val autoSignIn: Boolean = true

    private val repository: SubscriptionsRepository by inject()

    override fun onAuthError(error: AuthError): Either<LikeListError, RestrictedListing<StoryUserModel, UserRestriction>> =
        LikeListError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<LikeListError, RestrictedListing<StoryUserModel, UserRestriction>>> =
        repository.getActiveSubscriptions(token, Repository.CachePolicy.LocalBefore)
            .map {
                // Only the success value becomes an ActiveSubscriptionModel; the Left is rewrapped
                // so its error carries over unchanged.
                when (it) {
                    is Either.Right -> ActiveSubscriptionModel.fromDto(it.b).right()
                    is Either.Left -> it.a.left()
                }
            }
            .concatMap {
                // Receives the whole Either, so a subscription error still reaches userStatus and
                // produces a restriction instead of ending the stream.
                val user = userStatus(it)

                val restriction = UserRestriction(user)

                val dataSourceFactory = LikeListDataSourceFactory(token)

                // Pages of 5 with a first-load hint of 5, and the next page is fetched when
                // reading within 5 items of the loaded end; placeholders show unloaded rows as
                // nulls.
                val pagedListConfig = PagedList.Config.Builder()
                    .setPrefetchDistance(5)
                    .setInitialLoadSizeHint(5)
                    .setPageSize(5)
                    .setEnablePlaceholders(true)
                    .build()

                val livePagedListBuilder = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
                // switchMap points count, loading and error at whichever data source the factory
                // last published, so they follow each new source.
                val feedListing = Listing<StoryUserModel>(
                    livePagedListBuilder.build(),
                    Transformations.switchMap(dataSourceFactory.sourceLiveData) { it.count },
                    Transformations.switchMap(dataSourceFactory.sourceLiveData) { it.isLoading },
                    // refresh: invalidate the current data source, if any
                    { dataSourceFactory.sourceLiveData.value?.invalidate() },
                    Transformations.switchMap(dataSourceFactory.sourceLiveData) { it.error })

                // Every upstream item, Right or Left, ends as a Right listing, emitted once before
                // this inner stream completes so concatMap keeps the order.
                Observable.just(RestrictedListing(feedListing, restriction).right())

            }
}
