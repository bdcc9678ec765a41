/*
 * Builds a paged list of users who liked one story, paired with a restriction derived from the
 * caller's subscription. Once authenticated, onAuthSuccess fetches active subscriptions with the
 * LocalBefore cache policy and maps a Right payload to ActiveSubscriptionModel. For each value it
 * creates a StoryLikesListDataSourceFactory from the token and the story UUID in Params, then
 * exposes its LiveData through a Listing. Authentication errors map to
 * GetStoryLikesListError.NotAuthenticatedError.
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
import sk.bradedor.btrfly.data.repository.stories.GetStoryLikesListError
import sk.bradedor.btrfly.data.repository.stories.StoryLikesListDataSourceFactory
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

/**
 * Params must carry the UUID of the story whose likes are listed; it is read only inside
 * onAuthSuccess.
 */
class GetStoryLikesUseCase : BtrflyAuthenticatedUseCase<GetStoryLikesUseCase.Params, Either<GetStoryLikesListError, RestrictedListing<StoryUserModel, UserRestriction?>>>(), KoinComponent {

    override val autoSignIn = true

    private val repository by inject<SubscriptionsRepository>()

    /**
     * Any AuthError becomes the same NotAuthenticatedError, which discards the specific
     * authentication failure.
     */
    override fun onAuthError(error: AuthError): Either<GetStoryLikesListError, RestrictedListing<StoryUserModel, UserRestriction?>> =
        GetStoryLikesListError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<GetStoryLikesListError, RestrictedListing<StoryUserModel, UserRestriction?>>> =
        repository.getActiveSubscriptions(token, Repository.CachePolicy.LocalBefore)
            .map { activeSubscriptionDto ->
                when (activeSubscriptionDto) {
                    is Either.Right  -> Either.Right(ActiveSubscriptionModel.fromDto(activeSubscriptionDto.b))
                    is Either.Left  -> Either.Left(activeSubscriptionDto.a)
                }
            }
            .concatMap { activeSubscription ->
                val userRestriction = UserRestriction(activeSubscription.userStatus())
                // The story UUID decides which likes the data source loads; each subscription
                // value gets its own factory and paged list.
                val dataSourceFactory = StoryLikesListDataSourceFactory(token, params.storyUUID)
                // Initial load, prefetch distance and page size are all 5. With placeholders on,
                // PagedList can report the full size and hold nulls for unloaded rows, but only if
                // the data source provides a total count.
                val config = PagedList.Config.Builder()
                    .setPrefetchDistance(5)
                    .setInitialLoadSizeHint(5)
                    .setPageSize(5)
                    .setEnablePlaceholders(true)
                    .build()
                val livePagedList: LiveData<PagedList<StoryUserModel>> =
                    LivePagedListBuilder(dataSourceFactory, config).build()
                // count, isLoading and error are switched onto the data source currently held by
                // sourceLiveData, so they do not stay attached to an invalidated source.
                val count =
                    Transformations.switchMap(dataSourceFactory.sourceLiveData) { dataSource -> dataSource.count }
                val isLoading =
                    Transformations.switchMap(dataSourceFactory.sourceLiveData) { dataSource -> dataSource.isLoading }
                // Invalidating the live source prompts LivePagedListBuilder to get a new source
                // from the factory; before the first source exists, value is null and refresh has
                // no effect.
                val refresh: () -> Unit = {
                    dataSourceFactory.sourceLiveData.value?.invalidate()
                }
                val error =
                    Transformations.switchMap(dataSourceFactory.sourceLiveData) { dataSource -> dataSource.error }

                val listing = Listing(livePagedList, count, isLoading, refresh, error)

                // One listing is emitted per subscription value. It is always a Right, even when
                // the subscription lookup returned a Left.
                Observable.just(RestrictedListing(listing, userRestriction).right())
            }

    /**
     * Carries the identifier of the story whose likes are requested.
     */
    data class Params(val storyUUID: String) : UseCase.Params()

}
