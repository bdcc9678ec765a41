/*
 * Builds a paged, self-updating list of story users, filtered by the request's FilterModel, for a
 * signed-in caller. The token goes into a data source factory, the paged list is built from it,
 * and the count, loading and error streams switch to whichever source the factory holds, so after
 * a refresh they follow the new source.
 */
package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import result.Result
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import app.base.UseCaseError
import app.base.LiveDataUtils
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.data.repository.user.UsersListDataSourceFactory
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel

class GetUsersUseCase :
    BtrflyAuthenticatedUseCase<GetUsersUseCase.Params, Result<GetStoryUsersError, Listing<StoryUserModel>>>(),
    KoinComponent {
    override val autoSignIn: Boolean = true

    /**
     * Every sign-in failure maps to NotAuthenticatedError and the UseCaseError is dropped.
     */
    override fun onAuthError(error: UseCaseError): Result<GetStoryUsersError, Listing<StoryUserModel>> {
        return Result.Failure(GetStoryUsersError.NotAuthenticatedError)
    }

    override fun onAuthSuccess(token: String): Observable<Result<GetStoryUsersError, Listing<StoryUserModel>>> {
        val sourceFactory = UsersListDataSourceFactory(token = token, filterModel = params.filter)
        // With PAGE_SIZE 18, the first load asks for 36 items and more load once the user is
        // within 36 of the end; without placeholders the list holds only loaded items.
        val pagedListConfig =
            PagedList.Config.Builder()
                .setPrefetchDistance(PAGE_SIZE * 2)
                .setInitialLoadSizeHint(PAGE_SIZE * 2)
                .setPageSize(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build()

        // Only one Success is emitted; later data arrives through the Listing's LiveData, and
        // refresh does nothing until the factory holds a source.
        return Observable.just(
            Result.Success(Listing(
                pagedList = LivePagedListBuilder(sourceFactory, pagedListConfig).build(),
                count = sourceFactory.sourceLiveData.switchMap { it.count },
                isLoading = sourceFactory.sourceLiveData.switchMap { it.isLoading },
                refresh = { sourceFactory.sourceLiveData.value?.invalidate() },
                error = sourceFactory.sourceLiveData.switchMap { it.error }
            ))
        )
    }

    data class Params(val filter: FilterModel) : LiveDataUtils.GetUserRequest()

    companion object {
        const val PAGE_SIZE = 18
    }
}
