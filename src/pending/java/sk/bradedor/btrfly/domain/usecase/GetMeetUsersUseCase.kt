/*
 * Builds a paged list of meet users together with the caller's restriction status. After
 * authentication, the active subscriptions are read with the LocalBefore cache policy and mapped
 * to ActiveSubscriptionModel. Each resulting Either then becomes one RestrictedListing, which
 * pairs a paging setup driven by MeetListDataSourceFactory with a UserRestriction derived from
 * that Either. An authentication failure instead yields NotAuthenticatedError.
 */
package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.Transformations.switchMap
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
import sk.bradedor.btrfly.data.repository.meet.GetMeetListError
import sk.bradedor.btrfly.data.repository.meet.MeetListDataSourceFactory
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

class GetMeetUsersUseCase : BtrflyAuthenticatedUseCase<GetMeetUsersUseCase.Params, Either<GetMeetListError, RestrictedListing<StoryUserModel, UserRestriction>>>(), KoinComponent {

    override val autoSignIn: Boolean = true

    private val repository: SubscriptionsRepository by inject()

    /**
     * Maps every authentication failure to the single NotAuthenticatedError value, whatever the
     * AuthError carries.
     */
    override fun onAuthError(error: AuthError): Either<GetMeetListError, RestrictedListing<StoryUserModel, UserRestriction>> {
        return GetMeetListError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<GetMeetListError, RestrictedListing<StoryUserModel, UserRestriction>>> {
        return repository.getActiveSubscriptions(token, Repository.CachePolicy.LocalBefore)
            .map {
                // Only the Right payload is converted; a Left keeps its error unchanged, so
                // concatMap still receives it.
                when (it) {
                    is Either.Right -> {
                        val subscription =
                            ActiveSubscriptionModel.fromDto(
                                it.b
                            )
                        Either.Right(subscription)
                    }
                    is Either.Left -> Either.Left(it.a)
                }
            }
            .concatMap {
                // userStatus is taken from the whole Either, so a failed subscription lookup still
                // produces a listing, and the value emitted below is always Right.
                val userStatus = it.userStatus()
                val restriction = UserRestriction(userStatus)
                // A new factory is created for each upstream emission, so each emitted listing
                // pages on its own with the token and filter captured here.
                val dataSourceFactory =
                    MeetListDataSourceFactory(token, params.filter)

                // With PAGE_SIZE 18, the first load asks for 36 items, later pages hold 18, and
                // prefetching starts within 36 items of the end. Placeholders are off, so the list
                // size counts only loaded items.
                val pagedListConfig = PagedList.Config.Builder()
                    .setPrefetchDistance(PAGE_SIZE * 2)
                    .setInitialLoadSizeHint(PAGE_SIZE * 2)
                    .setPageSize(PAGE_SIZE)
                    .setEnablePlaceholders(false)
                    .build()

                val data = LivePagedListBuilder(dataSourceFactory, pagedListConfig).build()
                // switchMap follows whichever data source the factory last published, so after a
                // refresh these LiveData switch to the new source's values.
                val networkCounts = switchMap(dataSourceFactory.sourceLiveData) { it.count }
                val networkErrors = switchMap(dataSourceFactory.sourceLiveData) { it.isLoading }
                // Invalidating the current source makes the paged list builder ask the factory for
                // a fresh one; before any source exists the call does nothing.
                val refresh = {
                    dataSourceFactory.sourceLiveData.value?.invalidate()
                    Unit
                }
                val networkError = switchMap(dataSourceFactory.sourceLiveData) { it.error }

                val result =
                    Listing(data, networkCounts, networkErrors, refresh, networkError)

                // concatMap keeps listings in the same order as the subscription emissions.
                Observable.just(
                    RestrictedListing(
                        result,
                        restriction
                    ).right()
                )
            }
    }

    companion object {
        /**
         * Also sets the prefetch distance and initial load size, both twice this value.
         */
        const val PAGE_SIZE = 18
    }

    /**
     * The filter is handed to each data source factory created for this use case.
     */
    data class Params(val filter: FilterModel) : UseCase.Params()
}
