package app.usecase

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import arrow.core.Either
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.meet.MeetListDataSourceFactory
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

class MeetListUseCase(
    private val userId: String,
    private val filterProvider: GetMeetListUseCase
) : (Either<*, *>) -> tl.h_2<Either<Nothing, RestrictedListing<*>>>
{
    /**
     * The restriction is derived from the incoming result's user status; the listing itself never
     * fails, so the result is always Right.
     */
    override fun invoke(result: Either<*, *>): tl.h_2<Either<Nothing, RestrictedListing<*>>>
    {
        val restriction = UserRestriction(result.userStatus())
        val filter = filterProvider.params.filter

        val users = run {
            val sourceFactory = MeetListDataSourceFactory(userId = userId, filterParams = filter)

            // Pages of 18 with a 36 item first load and prefetch distance, so two pages load up
            // front and two more are fetched ahead; placeholders are off.
            val pagedListConfig = PagedList.Config
                    .Builder()
                    .setPrefetchDistance(36)
                    .setInitialLoadSizeHint(36)
                    .setPageSize(18)
                    .setEnablePlaceholders(false)
                    .build()

            val sourceLiveData = LivePagedListBuilder(sourceFactory, pagedListConfig).build()

            // switchMap follows the newest data source, so count, loading and error keep tracking
            // the list after each invalidation.
            val countLiveData = sourceFactory.sourceLiveData.switchMap(MeetListCountSelector)
            val loadingLiveData = sourceFactory.sourceLiveData
                    .switchMap(MeetLoadingSelector)

            // Invalidating the current source makes the factory create a new one and reload the
            // list.
            val invalidate = MeetListInvalidator(sourceFactory)
            val errorLiveData = sourceFactory.sourceLiveData
                    .switchMap(MeetListErrorSelector)

            Listing(sourceLiveData,
                countLiveData,
                loadingLiveData,
                invalidate,
                errorLiveData)
        }

        val restrictedUsersList = RestrictedListing(users, restriction)
        return tl.h_2.k(Either.Right(restrictedUsersList))
    }

}
