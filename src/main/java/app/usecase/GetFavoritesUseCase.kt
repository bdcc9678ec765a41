/*
 * Builds a paged list of the user's favourite StoryUserModel entries and wraps it in a Listing,
 * which is emitted once as a Success. After that, pages, count, loading state and errors reach the
 * caller through LiveData, taken from the data source exposed by a FavoritesListDataSourceFactory
 * created with the auth token.
 */
package app.usecase

import sk.bradedor.btrfly.domain.models.StoryUserModel

import app.base.LiveDataUtils

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.UseCaseError
import io.reactivex.Observable
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.user.FavoritesListDataSourceFactory
import sk.bradedor.btrfly.data.repository.user.GetFavoritesError

class GetFavoritesUseCase : TokenBoundUseCase<LiveDataUtils.GetUserRequest, Result<GetFavoritesError, Listing<StoryUserModel>>>() {

    override val requiresAuth: Boolean = true

    override fun executeWithToken(token: String): Observable<Result<GetFavoritesError, Listing<StoryUserModel>>> {
        // Each switchMap follows whichever source sourceLiveData currently holds. refresh
        // invalidates that source, and it does nothing while no source has been created yet.
        val sourceFactory = FavoritesListDataSourceFactory(token)
        // Pages hold 5 items, the first load asks for 10, and a new page is fetched once the user
        // is within 10 items of the loaded end. Placeholders let the list size include items not
        // yet loaded.
        return Observable.just(
            Result.Success(
                Listing(
                    pagedList = LivePagedListBuilder(
                        sourceFactory,
                        PagedList.Config.Builder()
                            .setPageSize(5)
                            .setInitialLoadSizeHint(10)
                            .setPrefetchDistance(10)
                            .setEnablePlaceholders(true)
                            .build()
                    ).build(),
                    count = sourceFactory.sourceLiveData.switchMap(FavoritesCountSelector),
                    isLoading = sourceFactory.sourceLiveData.switchMap(FavoritesLoadingSelector),
                    refresh = { sourceFactory.sourceLiveData.value?.invalidate() },
                    error = sourceFactory.sourceLiveData.switchMap { it.error }
                )
            )
        )
    }

    override fun notAuthenticatedResult(error: UseCaseError): Result<GetFavoritesError, Listing<StoryUserModel>> {
        return Result.Failure(GetFavoritesError.NotAuthenticatedError)
    }

}
