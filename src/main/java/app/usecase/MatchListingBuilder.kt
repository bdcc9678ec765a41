/*
 * Builds a paged match listing once the active-subscriptions Result arrives. The user id, the
 * current filter and a UserRestriction derived from dto.userStatus() configure a
 * MatchListDataSourceFactory, and that factory drives a LivePagedListBuilder. The count, loading
 * and error LiveData use switchMap over sourceLiveData, so they follow whichever data source the
 * factory currently holds. The Listing is wrapped in Result.Success and emitted by a one-item
 * Observable.
 */
package app.usecase

import result.Result

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.Observable
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.match.GetMatchUsersError
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.data.repository.match.MatchListDataSourceFactory
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

/**
 * filterState is read only for params.filter when invoke runs, so the listing uses the filter in
 * effect when the subscription result arrives.
 */
class MatchListingBuilder(
    private val userId: String,
    private val filterState: AuthorizedSubscriptionsUseCase
) : (Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>) -> Observable<Result<GetMatchUsersError, Listing<DataOrAd<StoryUserModel>>>> {

    override fun invoke(dto: Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>): Observable<Result<GetMatchUsersError, Listing<DataOrAd<StoryUserModel>>>> =
        Observable.just(
            with(
                MatchListDataSourceFactory(
                    userId,
                    filterState.params.filter,
                    UserRestriction(dto.userStatus())
                )
            ) {
                // MatchListInvalidator gets this same factory, so invalidating refreshes the very
                // source that the pager and the three switchMapped LiveData observe.
                Result.Success(
                    Listing(
                        LivePagedListBuilder(
                            this,
                            PagedList.Config.Builder().apply {
                                // The first load asks for about 20 items, and later pages hold 10
                                // each. The next page is fetched once the user is within 1 item of
                                // the end. Placeholders are off, so the list size equals the
                                // number of items loaded.
                                setPrefetchDistance(1)
                                setInitialLoadSizeHint(20)
                                setPageSize(10)
                                setEnablePlaceholders(false)
                            }.build()
                        ).build(),
                        this@with.sourceLiveData.switchMap { it.count },
                        this@with.sourceLiveData.switchMap { it.isLoading },
                        MatchListInvalidator(this),
                        this@with.sourceLiveData.switchMap { it.error }
                    )
                )
            }
        )

}
