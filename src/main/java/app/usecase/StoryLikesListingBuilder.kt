/*
 * Turns an active-subscription result into a paged listing of the users who liked a story. The
 * result's userStatus becomes a UserRestriction, and each call creates a new
 * StoryLikesListDataSourceFactory for the user and story. The factory's list, count, loading
 * state, error and an invalidator are bundled into a Listing. That Listing is wrapped with the
 * restriction and emitted once as a Success.
 */
package app.usecase

import result.Result

import io.reactivex.Observable

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.stories.GetStoryLikesListError
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.data.repository.stories.StoryLikesListDataSourceFactory
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

/**
 * Builds the paged story likes listing, restricted by the user's status taken from the given result.
 */
class StoryLikesListingBuilder(private val userId:String
                               ,private val viewModel: GetActiveSubscriptionsUseCase
): (Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>) -> Observable<Result<GetStoryLikesListError, RestrictedListing<StoryUserModel, UserRestriction>>> {

    override fun invoke(p1: Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>): Observable<Result<GetStoryLikesListError, RestrictedListing<StoryUserModel, UserRestriction>>> {
        // userStatus is taken from the whole result, so a Failure still yields a status and the
        // listing is built in either case.
        val status=p1.userStatus()

        val userRestriction = UserRestriction(status)
        // storyId is read when the result arrives, so the use case's params at that moment decide
        // which story's likes are listed.
        val storyId = viewModel.params.storyId

        val sourceFactory = StoryLikesListDataSourceFactory(userId, storyId)

        // Pages of 5 with a prefetch distance of 5 and an initial load hint of 5, so the first
        // load asks for 5 items instead of the library's default of three pages. Placeholders let
        // the list report its full size before all pages load.
        val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(5)
                .setPrefetchDistance(5)
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(true)
                .build()

        // The resulting LiveData of PagedList asks the factory for a fresh data source after each
        // invalidation.
        val liveList = LivePagedListBuilder(sourceFactory, pagedListConfig).build()

        // switchMap follows whichever data source the factory currently exposes, so count, loading
        // and error move to the new source after an invalidation instead of staying on the old
        // one.
        val liveCount = sourceFactory.sourceLiveData
                .switchMap { it.count }

        val liveIsLoading = sourceFactory.sourceLiveData
                .switchMap { it.isLoading }

        // The arguments are, in order: the list, count, loading state, invalidator and error
        // stream.
        val listing = Listing(liveList
                ,liveCount
                ,liveIsLoading
                ,StoryLikesListInvalidator(sourceFactory)
                ,sourceFactory.sourceLiveData
                .switchMap { it.error })

        val restrictedListing =RestrictedListing(listing, userRestriction)

        // Emits one Success and completes; this method never emits a Failure.
        return Observable.just(
                Result.Success(restrictedListing))
    }

}
