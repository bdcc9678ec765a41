/*
 * Builds a paged list of the users who have seen one story, together with the caller's restriction
 * status. The token first drives a memory-first lookup of active subscriptions. Each emission,
 * success or failure, becomes a UserRestriction, a fresh data source factory and a Listing. The
 * Listing's count, loading and error streams all follow the factory's current data source.
 */
package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.base.LiveDataUtils
import app.base.UseCaseError
import app.source.CacheSource

import io.reactivex.Observable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.stories.GetStorySeenListError
import sk.bradedor.btrfly.data.repository.stories.StorySeenListDataSourceFactory
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.userStatus

class GetStorySeenUseCase : BtrflyAuthenticatedUseCase<GetStorySeenUseCase.Params, Result<GetStorySeenListError, RestrictedListing<StoryUserModel, UserRestriction>>>(), KoinComponent {

    override val autoSignIn: Boolean = true

    private val repository: SubscriptionsRepository by inject()

    data class Params(val storyUUID: String) : LiveDataUtils.GetUserRequest()

    /**
     * Auth failures map straight to NotAuthenticatedError without querying the repository.
     */
    override fun onAuthError(error: UseCaseError): Result<GetStorySeenListError, RestrictedListing<StoryUserModel, UserRestriction>> {
        return Result.Failure(GetStorySeenListError.NotAuthenticatedError)
    }

    override fun onAuthSuccess(token: String): Observable<Result<GetStorySeenListError, RestrictedListing<StoryUserModel, UserRestriction>>> {
        // A successful DTO is converted to ActiveSubscriptionModel, while a Failure passes through
        // unchanged, so concatMap below still builds a listing from it.
        return repository.getActiveSubscriptions(token, CacheSource.CachePolicy.MemoryFirst)
                .map { result ->
                    when (result) {
                        is Result.Success -> Result.Success(ActiveSubscriptionModel.fromDto(result.value))
                        is Result.Failure -> result
                    }
                }
                .concatMap { result ->
                    val userStatus = result.userStatus()

                    // The restriction comes from whichever result arrived, so a failed
                    // subscription lookup still yields a seen list rather than an error.
                    val userRestriction = UserRestriction(userStatus)

                    val sourceFactory = StorySeenListDataSourceFactory(token, params.storyUUID)

                    // Pages hold 5 items, and once the user is within 5 items of the loaded end
                    // the next 5 are requested. Placeholders are on, so positions not yet loaded
                    // show as null items that the adapter must handle.
                    val config = PagedList.Config.Builder()
                            .setPrefetchDistance(5)
                            .setInitialLoadSizeHint(5)
                            .setPageSize(5)
                            .setEnablePlaceholders(true)
                            .build()

                    val pagedList = LivePagedListBuilder(sourceFactory, config).build()

                    // switchMap re-subscribes whenever the factory publishes a new data source, so
                    // after a refresh the count follows the replacement source, not the old one.
                    val userCount = sourceFactory.sourceLiveData.switchMap {
                        it.count
                    }

                    val userLoading = sourceFactory.sourceLiveData.switchMap {
                        it.isLoading
                    }

                    // Invalidating the current source makes LivePagedListBuilder ask the factory
                    // for a new one. Before any source exists the value is null and the call does
                    // nothing. The trailing Unit fixes the lambda type to () -> Unit.
                    val userRefresh = { sourceFactory.sourceLiveData.value?.invalidate(); Unit }

                    val errorList = sourceFactory.sourceLiveData.switchMap {
                        it.error
                    }

                    val listing = Listing(pagedList, userCount, userLoading, userRefresh, errorList)

                    // Always emits a Success; failures in the seen list arrive through the error
                    // LiveData, never through this Result.
                    Observable.just(Result.Success(RestrictedListing(listing, userRestriction)))
                }
    }
}
