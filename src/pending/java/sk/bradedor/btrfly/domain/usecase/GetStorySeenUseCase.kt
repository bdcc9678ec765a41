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
import sk.bradedor.btrfly.data.repository.stories.GetStorySeenListError
import sk.bradedor.btrfly.data.repository.stories.StorySeenListDataSourceFactory
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

/**
 * Yields a paged list of users who have seen a story, along with a restriction derived from the
 * user's active subscriptions.
 */
class GetStorySeenUseCase : BtrflyAuthenticatedUseCase<GetStorySeenUseCase.Params, Either<GetStorySeenListError, RestrictedListing<StoryUserModel, UserRestriction>>>(), KoinComponent {

    override val autoSignIn: Boolean = true

    private val repository: SubscriptionsRepository by inject()

    data class Params(val storyUUID: String) : UseCase.Params()

    override fun onAuthError(error: AuthError): Either<GetStorySeenListError, RestrictedListing<StoryUserModel, UserRestriction>> {
        return GetStorySeenListError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<GetStorySeenListError, RestrictedListing<StoryUserModel, UserRestriction>>> {
        // Cached subscriptions are read before the network, so concatMap may build a listing for
        // each emission of the repository.
        return repository.getActiveSubscriptions(token, Repository.CachePolicy.LocalBefore)
                .map { either ->
                    when (either) {
                        is Either.Right -> ActiveSubscriptionModel.fromDto(either.b).right()
                        is Either.Left -> either.a.left()
                    }
                }
                .concatMap { either ->
                    val userStatus = either.userStatus()

                    val userRestriction = UserRestriction(userStatus)

                    val sourceFactory = StorySeenListDataSourceFactory(token, params.storyUUID)

                    // Pages of five with placeholders on, so the list can reserve rows for items
                    // not loaded yet once a total count is known.
                    val config = PagedList.Config.Builder()
                            .setPrefetchDistance(5)
                            .setInitialLoadSizeHint(5)
                            .setPageSize(5)
                            .setEnablePlaceholders(true)
                            .build()

                    val pagedList = LivePagedListBuilder(sourceFactory, config).build()

                    // Each switchMap follows whichever data source the factory created most
                    // recently, so count, loading and error keep tracking the live source after a
                    // refresh replaces it.
                    val userCount = Transformations.switchMap(sourceFactory.sourceLiveData) {
                        it.count
                    }

                    val userLoading = Transformations.switchMap(sourceFactory.sourceLiveData) {
                        it.isLoading
                    }

                    // Invalidating the current source makes the paged list ask the factory for a
                    // new one; if no source exists yet, nothing happens.
                    val userRefresh = { sourceFactory.sourceLiveData.value?.invalidate(); Unit }

                    val errorList = Transformations.switchMap(sourceFactory.sourceLiveData) {
                        it.error
                    }

                    val listing = Listing(pagedList, userCount, userLoading, userRefresh, errorList)

                    // Always emits a Right; failures in the seen list arrive through the error
                    // LiveData, never through this Either.
                    Observable.just(RestrictedListing(listing, userRestriction).right())
                }
    }
}
