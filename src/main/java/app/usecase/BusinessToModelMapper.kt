/*
 * Converts a business-detail result from BusinessDto to BusinessModel and keeps any
 * GetBusinessDetailError unchanged.
 */
package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.BusinessDto
import sk.bradedor.btrfly.data.repository.business.GetBusinessDetailError
import sk.bradedor.btrfly.domain.models.BusinessModel

class BusinessToModelMapper : Function1<Result<GetBusinessDetailError, BusinessDto>, Result<GetBusinessDetailError, BusinessModel>> {
  /**
   * Failure is rebuilt instead of returned as it is, because its value type changes from
   * BusinessDto to BusinessModel.
   */
  override fun invoke(result: Result<GetBusinessDetailError, BusinessDto>): Result<GetBusinessDetailError, BusinessModel> = when (result) {
    is Result.Success -> Result.Success(BusinessModel.fromDto(result.value))
    is Result.Failure -> Result.Failure(result.error)
  }
}
