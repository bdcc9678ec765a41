/*
 * Builds a paged meet list for one subscription result and wraps it with the restriction derived
 * from that result's user status. It reads the current filter from the given GetMeetListUseCase,
 * feeds it to a MeetListDataSourceFactory, and exposes the paged data, count, loading state, error
 * and an invalidate action as a Listing. The returned Observable always holds one Success and
 * completes, even when the subscription result is a Failure.
 */
package app.usecase

import io.reactivex.Observable

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import result.Result
import sk.bradedor.btrfly.data.repository.meet.GetMeetListError
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.meet.MeetListDataSourceFactory
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

class MeetListUseCase(
    private val userId: String,
    private val filterProvider: GetMeetListUseCase
) : (Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>) -> Observable<Result<GetMeetListError, RestrictedListing<StoryUserModel, UserRestriction>>>
{
    override fun invoke(result: Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>): Observable<Result<GetMeetListError, RestrictedListing<StoryUserModel, UserRestriction>>>
    {
        val restriction = UserRestriction(result.userStatus())
        // This is read on each invoke, so the listing uses whatever filter the provider's params
        // hold at that moment.
        val filter = filterProvider.params.filter

        val users = run {
            val sourceFactory = MeetListDataSourceFactory(token = userId, filter = filter)

            // Example: the first load asks for about 36 items, two pages of 18, and further loads
            // start when scrolling comes within 36 items of the loaded end. Without placeholders,
            // the list size counts only loaded items.
            val pagedListConfig = PagedList.Config
                    .Builder()
                    .setPrefetchDistance(36)
                    .setInitialLoadSizeHint(36)
                    .setPageSize(18)
                    .setEnablePlaceholders(false)
                    .build()

            val sourceLiveData = LivePagedListBuilder(sourceFactory, pagedListConfig).build()

            // switchMap re-attaches to whichever data source sourceLiveData holds, so count,
            // loading and error follow the current source when it is replaced.
            val countLiveData = sourceFactory.sourceLiveData.switchMap { it.count }
            val loadingLiveData = sourceFactory.sourceLiveData
                    .switchMap { it.isLoading }

            // Before the first data source exists, the value is null and invalidate does nothing.
            val invalidate: () -> Unit = { sourceFactory.sourceLiveData.value?.invalidate() }
            val errorLiveData = sourceFactory.sourceLiveData
                    .switchMap { it.error }

            Listing(sourceLiveData,
                countLiveData,
                loadingLiveData,
                invalidate,
                errorLiveData)
        }

        val restrictedUsersList = RestrictedListing(users, restriction)
        return Observable.just(Result.Success(restrictedUsersList))
    }

}
