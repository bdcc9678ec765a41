package app.usecase

import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import core.AuthenticationError
import io.reactivex.rxjava3.core.Single
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.user.FavoritesListDataSourceFactory
import sk.bradedor.btrfly.data.repository.user.GetFavoritesError

class GetFavoritesUseCase : AuthenticatedUseCase() {

    override val authRequired: Boolean = true

    /**
     * Never fails; the returned Listing wraps LiveData that loads pages lazily from a data source
     * factory bound to this token.
     */
    override fun execute(token: String): Single<Result<GetFavoritesError, Listing<*>>> {
        val sourceFactory = FavoritesListDataSourceFactory(token)
        return Single.just(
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
                    totalCount = sourceFactory.sourceLiveData.map(FavoritesCountSelector),
                    state = sourceFactory.sourceLiveData.map(FavoritesLoadingSelector),
                    refresh = FavoritesDataSourceInvalidator(sourceFactory),
                    requestState = sourceFactory.sourceLiveData.map(FavoritesErrorSelector)
                )
            )
        )
    }

    override fun mapError(error: AuthenticationError): Result.Failure<*> {
        return Result.Failure(GetFavoritesError.NotAuthenticatedError)
    }

}
