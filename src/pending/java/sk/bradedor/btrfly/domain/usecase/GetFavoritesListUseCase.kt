/*
 * Builds a paged, live-updating list of favorite users once an auth token is available.
 * onAuthSuccess creates a data source factory from the token and builds the paged list from it. It
 * then derives count, loading and error streams that switch to each new data source the factory
 * publishes, and emits the Listing once as a right. When authentication fails, a
 * NotAuthenticatedError left is returned instead.
 */
package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.reactivex.Observable
import org.koin.standalone.KoinComponent
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.user.FavoritesListDataSourceFactory
import sk.bradedor.btrfly.data.repository.user.GetFavoritesError
import sk.bradedor.btrfly.domain.models.StoryUserModel

class GetFavoritesListUseCase : BtrflyAuthenticatedUseCase<UseCase.Params, Either<GetFavoritesError, Listing<StoryUserModel>>>(), KoinComponent {

    override val autoSignIn = true

    override fun onAuthError(error: AuthError): Either<GetFavoritesError, Listing<StoryUserModel>> =
        GetFavoritesError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<GetFavoritesError, Listing<StoryUserModel>>> {
        val businessDataSourceFactory = FavoritesListDataSourceFactory(token)

        // With PAGE_SIZE 5, the first load hints 10 items and later pages bring 5. The next page
        // is fetched once the user is within 10 items of the loaded end. Placeholders are off, so
        // the list size counts only loaded items.
        val pagedListConfig = PagedList.Config.Builder()
            .setPrefetchDistance(PAGE_SIZE * 2)
            .setInitialLoadSizeHint(PAGE_SIZE * 2)
            .setPageSize(PAGE_SIZE)
            .setEnablePlaceholders(false)
            .build()

        val pagedList = LivePagedListBuilder(businessDataSourceFactory, pagedListConfig).build()

        // switchMap keeps these streams attached to the current data source after retry replaces
        // it.
        val count = Transformations.switchMap(businessDataSourceFactory.sourceLiveData) { it.count }
        val isLoading = Transformations.switchMap(businessDataSourceFactory.sourceLiveData) { it.isLoading }
        val error = Transformations.switchMap(businessDataSourceFactory.sourceLiveData) { it.error }

        // retry invalidates the current source so that a fresh one is created. Before any source
        // exists, retry does nothing.
        return Observable.just(Listing(
            pagedList = pagedList,
            count = count,
            isLoading = isLoading,
            retry = { businessDataSourceFactory.sourceLiveData.value?.invalidate() },
            error = error
        ).right())
    }

    companion object {
        /**
         * PAGE_SIZE is public and sets every size in the paging config above.
         */
        const val PAGE_SIZE: Int = 5
    }
}
