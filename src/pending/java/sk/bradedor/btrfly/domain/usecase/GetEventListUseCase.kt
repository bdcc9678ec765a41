/*
 * Builds a paged, live-updating list of events for a business once an auth token is available.
 * onAuthSuccess creates one data source factory from the token and params.businessUUID, and feeds
 * that factory to a LivePagedListBuilder. It then derives count, loading and error streams from
 * whichever data source the factory currently exposes, and emits the whole Listing once, wrapped
 * as a right. When authentication fails, a NotAuthenticatedError left is returned instead.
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
import sk.bradedor.btrfly.data.repository.event.EventListDataSourceFactory
import sk.bradedor.btrfly.data.repository.event.GetEventListError
import sk.bradedor.btrfly.domain.models.EventModel

class GetEventListUseCase : BtrflyAuthenticatedUseCase<GetEventListUseCase.Params, Either<GetEventListError, Listing<EventModel>>>(), KoinComponent {

    override val autoSignIn = true

    override fun onAuthError(error: AuthError): Either<GetEventListError, Listing<EventModel>> =
        GetEventListError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<GetEventListError, Listing<EventModel>>> {

        val eventDataSourceFactory = EventListDataSourceFactory(token, params.businessUUID)

        // Pages of five with placeholders on, so positions not yet loaded can show as null entries
        // when the data source reports a total.
        val pagedListConfig = PagedList.Config.Builder()
            .setPrefetchDistance(5)
            .setInitialLoadSizeHint(5)
            .setPageSize(5)
            .setEnablePlaceholders(true)
            .build()

        val pagedList = LivePagedListBuilder(eventDataSourceFactory, pagedListConfig).build()

        // switchMap re-subscribes whenever the factory publishes a new data source, for example
        // after retry invalidates the old one, so observers keep following the current source.
        val count = Transformations.switchMap(eventDataSourceFactory.sourceLiveData) { it.count }
        val isLoading = Transformations.switchMap(eventDataSourceFactory.sourceLiveData) { it.isLoading }
        val error = Transformations.switchMap(eventDataSourceFactory.sourceLiveData) { it.error }

        // retry invalidates the current source, which makes the paged list ask the factory for a
        // fresh one. If no source has been created yet, retry does nothing.
        return Observable.just(Listing(
            pagedList = pagedList,
            count = count,
            isLoading = isLoading,
            retry = { eventDataSourceFactory.sourceLiveData.value?.invalidate() },
            error = error
        ).right())
    }

    /**
     * businessUUID may be null and is passed to the factory unchanged.
     */
    data class Params(val businessUUID: String?) : UseCase.Params()

}
