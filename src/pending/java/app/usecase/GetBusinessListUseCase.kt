package app.usecase

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.AuthError
import app.core.LiveDataUtils
import sk.bradedor.btrfly.data.model.BusinessDto
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.business.BusinessListDataSourceFactory
import sk.bradedor.btrfly.data.repository.business.GetBusinessListError
import sk.bradedor.btrfly.domain.models.FilterModel

/**
 * Builds a paged business listing for the filter. The result is always Success, and loading errors
 * arrive through the Listing's error LiveData rather than as a Failure.
 */
class GetBusinessListUseCase : TokenBoundUseCase<String, GetBusinessListUseCase.Params, Listing<BusinessDto>, GetBusinessListError>() {
  class Params(val filter: FilterModel) : LiveDataUtils.GetUserRequest()

  override val requiresAuth: Boolean = true

  override fun authFailure(error: AuthError): Result<GetBusinessListError, Listing<BusinessDto>?> = Result.Failure(GetBusinessListError.NotAuthenticatedError)

  override fun execute(accessToken: String): tl.h_2<Result<GetBusinessListError, Listing<BusinessDto>?>> {
    val sourceFactory = BusinessListDataSourceFactory(accessToken, params.filter)
    // Pages hold five items, with five prefetched and five loaded first. Placeholders are enabled,
    // so the list can hold null entries for rows not yet loaded.
    val config = PagedList.Config.Builder()
      .setPageSize(5)
      .setPrefetchDistance(5)
      .setInitialLoadSizeHint(5)
      .setEnablePlaceholders(true)
      .build()
    val data: LiveData<PagedList<BusinessDto>> = LivePagedListBuilder(sourceFactory, config).build()
    // isLoading, error and retryError follow whichever data source is current. invalidateAll does
    // nothing when no source exists yet, and invalidating forces a reload from a new source.
    return tl.h_2.k(
      Result.Success(
        Listing(
          pagedList = data,
          isLoading = androidx.lifecycle.w0_2.b(sourceFactory.sourceLiveData) { it.isLoading },
          error = androidx.lifecycle.w0_2.b(sourceFactory.sourceLiveData) { it.error },
          invalidateAll = { sourceFactory.sourceLiveData.value?.invalidate() },
          retryError = androidx.lifecycle.w0_2.b(sourceFactory.sourceLiveData, BusinessListErrorMapper())
        )
      )
    )
  }
}
