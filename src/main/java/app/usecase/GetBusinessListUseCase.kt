/*
 * Builds a paged list of businesses that match a FilterModel and returns it as one Listing wrapped
 * in Success. LivePagedListBuilder drives loading from BusinessListDataSourceFactory, while the
 * Listing's count, loading state and errors are read from the factory's current data source.
 */
package app.usecase

import androidx.lifecycle.switchMap

import sk.bradedor.btrfly.domain.models.BusinessModel

import androidx.lifecycle.map

import result.Result

import io.reactivex.Observable

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.UseCaseError
import app.base.LiveDataUtils
import sk.bradedor.btrfly.data.model.BusinessDto
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.business.BusinessListDataSourceFactory
import sk.bradedor.btrfly.data.repository.business.GetBusinessListError
import sk.bradedor.btrfly.domain.models.FilterModel

class GetBusinessListUseCase : TokenBoundUseCase<GetBusinessListUseCase.Params, Result<GetBusinessListError, Listing<BusinessModel>>>() {
  class Params(val filter: FilterModel) : LiveDataUtils.GetUserRequest()

  override val requiresAuth: Boolean = true

  override fun notAuthenticatedResult(error: UseCaseError): Result<GetBusinessListError, Listing<BusinessModel>> = Result.Failure(GetBusinessListError.NotAuthenticatedError)

  /**
   * The result is always Success in a single emission, so load failures reach callers only through
   * the Listing's error LiveData.
   */
  override fun executeWithToken(accessToken: String): Observable<Result<GetBusinessListError, Listing<BusinessModel>>> {
    // The token and filter are handed to the factory here and are not passed anywhere else by this
    // use case.
    val sourceFactory = BusinessListDataSourceFactory(accessToken, params.filter)
    // Pages hold 5 items, and a new page is requested once the user is within 5 items of the
    // loaded end. Placeholders let the list show nulls for positions that are not loaded yet.
    val config = PagedList.Config.Builder()
      .setPageSize(5)
      .setPrefetchDistance(5)
      .setInitialLoadSizeHint(5)
      .setEnablePlaceholders(true)
      .build()
    // Loading starts only when this LiveData gains an observer, so the method itself fetches
    // nothing.
    val data: LiveData<PagedList<BusinessModel>> = LivePagedListBuilder(sourceFactory, config).build()
    // count, isLoading and error follow whichever data source is current. refresh does nothing
    // when no source exists yet, and invalidating forces a reload from a new source.
    return Observable.just(
      Result.Success(
        Listing(
          pagedList = data,
          count = sourceFactory.sourceLiveData.switchMap { it.count },
          isLoading = sourceFactory.sourceLiveData.switchMap { it.isLoading },
          refresh = { sourceFactory.sourceLiveData.value?.invalidate() },
          error = sourceFactory.sourceLiveData.switchMap { it.error }
        )
      )
    )
  }
}
