package app.usecase

import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import base.LiveDataUtils
import base.UseCaseError
import io.reactivex.Single
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.event.EventListDataSource
import sk.bradedor.btrfly.data.repository.event.EventListDataSourceFactory
import sk.bradedor.btrfly.data.repository.event.GetEventListError

/**
 * Use case that exposes the business's events as a paged listing. It needs a token, so an
 * unauthenticated call fails with the event-list error instead of loading.
 */
class EventListUseCase : TokenBoundUseCase() {

    override val requiresAuth = true

    override fun notAuthenticatedResult(error: UseCaseError) =
        Result.Failure(GetEventListError.NotAuthenticatedError)

    /**
     * The cast throws if params was set to another use case's Params type.
     */
    override fun executeWithToken(token: String): Single<Result<GetEventListError, Listing<*>>> {
        val dataSourceFactory = EventListDataSourceFactory(
            token = token,
            businessId = (params as Params).businessUUID
        )

        // Page size, initial load hint and prefetch distance are all 5, so the first load asks for
        // one page and the next page is requested when 5 items remain.
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(5)
            .setPrefetchDistance(5)
            .setPageSize(5)
            .setEnablePlaceholders(true)
            .build()

        // Paged list built from the data source factory with the default executors
        val pagedList = LivePagedListBuilder(dataSourceFactory, config).build()

        // The Single emits at once. Loading, count and errors arrive later through the LiveData
        // fields, which follow the factory's current source.
        return Single.just(
            Result.Success(
                Listing(
                    pagedList = pagedList,
                    count = dataSourceFactory.sourceLiveData.map(EventListCounter),
                    isLoading = dataSourceFactory.sourceLiveData.map(
                        EventListDataSource::isLoading
                    ),
                    refresh = { dataSourceFactory.invalidate() },
                    error = dataSourceFactory.sourceLiveData.map(EventListErrorSelector)
                )
            )
        )
    }

    data class Params(
        val businessUUID: String?
    ) : LiveDataUtils.GetUserRequest()
}
