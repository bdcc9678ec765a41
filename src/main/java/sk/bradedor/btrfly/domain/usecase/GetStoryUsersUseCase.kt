/*
 * Builds a paged list of story users for an optional business and a filter. After authentication,
 * the token, businessUUID and filter seed a data source factory. The PagedList and the count,
 * loading and error LiveData all read from that factory's current source. A refresh lambda
 * invalidates that source so the list reloads from scratch.
 */
package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList


import io.reactivex.Observable

import org.koin.core.component.inject

import app.base.LiveDataUtils
import app.base.UseCaseError
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.stories.StoriesDataSourceFactory
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

class GetStoryUsersUseCase : BtrflyAuthenticatedUseCase<GetStoryUsersUseCase.Params, Result<GetStoryUsersError, Listing<StoryUserModel>>>() {

    override val autoSignIn: Boolean = true

    val repository: UserRepository by inject()

    data class Params(val businessUUID: String?, val filter: FilterModel) : LiveDataUtils.GetUserRequest()

    /**
     * Any auth failure maps to NotAuthenticatedError, and no data source is created.
     */
    override fun onAuthError(error: UseCaseError): Result<GetStoryUsersError, Listing<StoryUserModel>> {
        return Result.Failure(GetStoryUsersError.NotAuthenticatedError)
    }

    override fun onAuthSuccess(token: String): Observable<Result<GetStoryUsersError, Listing<StoryUserModel>>> {

        val sourceFactory = StoriesDataSourceFactory(token, params.businessUUID, params.filter)

        // No prefetch distance is set, so Paging uses the page size and starts loading 11 items
        // before the end. Placeholders are off, so the list holds no null slots and only grows as
        // pages of 11 arrive.
        val config = PagedList.Config.Builder()
                .setInitialLoadSizeHint(PAGE_SIZE)
                .setPageSize(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build()

        val pagedList = LivePagedListBuilder(sourceFactory, config).build()

        val userCount = sourceFactory.sourceLiveData.switchMap {
            it.count
        }

        val userLoading = sourceFactory.sourceLiveData.switchMap {
            it.isLoading
        }

        // Does nothing until the factory has produced a source. After that, invalidation triggers
        // a fresh source and a new PagedList.
        val userRefresh = { sourceFactory.sourceLiveData.value?.invalidate(); Unit }

        val errorList = sourceFactory.sourceLiveData.switchMap {
            it.error
        }


        // The Result here is always Success; load failures arrive through errorList instead.
        return Observable.just(Result.Success(Listing(pagedList, userCount, userLoading, userRefresh, errorList)))
    }

    companion object {
        const val PAGE_SIZE = 11
    }
}
