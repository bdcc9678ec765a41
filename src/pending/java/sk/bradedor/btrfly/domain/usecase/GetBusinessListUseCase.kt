/*
 * Builds a paged business list for the auth token and returns it at once as a Right Listing. Pages
 * load only as the PagedList is observed. count, isLoading and error follow the factory's
 * sourceLiveData through switchMap, so they track whichever source it currently holds.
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
import sk.bradedor.btrfly.data.repository.business.BusinessListDataSourceFactory
import sk.bradedor.btrfly.data.repository.business.GetBusinessListError
import sk.bradedor.btrfly.domain.models.BusinessModel

class GetBusinessListUseCase :
    BtrflyAuthenticatedUseCase<UseCase.Params, Either<GetBusinessListError, Listing<BusinessModel>>>(),
    KoinComponent {

    override val autoSignIn: Boolean = true

    override fun onAuthError(error: AuthError): Either<GetBusinessListError, Listing<BusinessModel>>
        = GetBusinessListError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<GetBusinessListError, Listing<BusinessModel>>> {
        // Each call creates a new factory bound to this token.
        val dataSourceFactory = BusinessListDataSourceFactory(token)
        // Five items per page, per first load and per prefetch distance. Placeholders give
        // unloaded slots null entries.
        val config = PagedList.Config.Builder()
            .setPrefetchDistance(5)
            .setInitialLoadSizeHint(5)
            .setPageSize(5)
            .setEnablePlaceholders(true)
            .build()
        val pagedLiveDate = LivePagedListBuilder(dataSourceFactory, config).build()
        val finalListing = Listing(
            pagedList = pagedLiveDate,
            count = Transformations.switchMap(dataSourceFactory.sourceLiveData) { it.count },
            isLoading = Transformations.switchMap(dataSourceFactory.sourceLiveData) { it.isLoading },
            refresh = { dataSourceFactory.sourceLiveData.value?.invalidate() },
            error = Transformations.switchMap(dataSourceFactory.sourceLiveData) { it.error }
        )
        // Emits one item, and loading failures surface later through Listing.error.
        return Observable.just(finalListing.right())
    }

}
