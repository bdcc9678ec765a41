package app.usecase

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.stories.StoryLikesListDataSourceFactory
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

/**
 * Builds the paged story likes listing, restricted by the user's status taken from the given result.
 */
class StoryLikesListingBuilder(private val userId:String
                               ,private val viewModel: GetActiveSubscriptionsUseCase
): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // The user status is read from the incoming result, whether it succeeded or failed.
        val status=userStatus(p1 as q4.a_2<*, *>)

        val userRestriction = UserRestriction(status)
        // The params of the subscriptions use case must be StoryParams, or the cast throws.
        val storyId = (viewModel.params as GetActiveSubscriptionsUseCase.StoryParams).storyId

        val sourceFactory = StoryLikesListDataSourceFactory(userId, storyId)

        // Pages of 5 with a prefetch distance of 5, so the next page is requested while 5 items
        // are still unseen.
        val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(5)
                .setPrefetchDistance(5)
                .setInitialLoadSizeHint(5)
                .setEnablePlaceholders(true)
                .build()

        val liveList = LivePagedListBuilder(sourceFactory, pagedListConfig).build()

        // switchMap follows whichever source the factory made last, so count, loading and error
        // stay bound after invalidation.
        val liveCount = sourceFactory.sourceLiveData
                .switchMap(StoryLikesCounter)

        val liveIsLoading = sourceFactory.sourceLiveData
                .switchMap(StoryLikesListIsLoading)

        val listing = Listing(liveList
                ,liveCount
                ,liveIsLoading
                ,StoryLikesListInvalidator(sourceFactory)
                ,sourceFactory.sourceLiveData
                .switchMap(StoryLikesErrorSelector))

        val restrictedListing =RestrictedListing(listing, userRestriction)

        // Always emits a single success value; failures of the input result show up only through
        // the user status.
        return tl.h_2.k(
                q4.a_2.b_2(restrictedListing))
    }

}
