/*
 * Builds a paged, live list of a business's events under the caller's token and emits it once as a
 * successful Listing, together with its count, loading state, error and refresh hook. The data
 * source factory is the shared hub: the paged list pulls pages from it, and the other LiveData
 * fields follow whichever data source it currently holds. Later changes arrive through these
 * LiveData, not through the Observable.
 */
package app.usecase

import sk.bradedor.btrfly.domain.models.EventModel

import io.reactivex.Observable

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.LiveDataUtils
import app.base.UseCaseError

import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.event.EventListDataSource
import sk.bradedor.btrfly.data.repository.event.EventListDataSourceFactory
import sk.bradedor.btrfly.data.repository.event.GetEventListError

class EventListUseCase : TokenBoundUseCase<EventListUseCase.Params, Result<GetEventListError, Listing<EventModel>>>() {

    override val requiresAuth = true

    override fun notAuthenticatedResult(error: UseCaseError): Result<GetEventListError, Listing<EventModel>> =
        Result.Failure(GetEventListError.NotAuthenticatedError)

    override fun executeWithToken(token: String): Observable<Result<GetEventListError, Listing<EventModel>>> {
        val dataSourceFactory = EventListDataSourceFactory(
            token = token,
            businessUUID = params.businessUUID
        )

        // Pages hold five items each, and placeholders are enabled so the list can reserve slots
        // for items that have not loaded yet.
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(5)
            .setPrefetchDistance(5)
            .setPageSize(5)
            .setEnablePlaceholders(true)
            .build()

        // Paged list built from the data source factory with the default executors
        val pagedList = LivePagedListBuilder(dataSourceFactory, config).build()

        // switchMap moves count, isLoading and error to each new data source the factory
        // publishes, so after a refresh they follow the fresh source rather than the invalidated
        // one.
        return Observable.just(
            Result.Success(
                Listing(
                    pagedList = pagedList,
                    count = dataSourceFactory.sourceLiveData.switchMap { it.count },
                    isLoading = dataSourceFactory.sourceLiveData.switchMap(
                        EventListDataSource::isLoading
                    ),
                    refresh = EventListInvalidator(dataSourceFactory),
                    error = dataSourceFactory.sourceLiveData.switchMap { it.error }
                )
            )
        )
    }

    data class Params(
        val businessUUID: String?
    ) : LiveDataUtils.GetUserRequest()
}
