package app.usecase

import sk.bradedor.btrfly.data.model.BusinessDto
import sk.bradedor.btrfly.domain.models.BusinessModel

/**
 * Converts a business DTO result to the model form. Failures pass through with the same error, and
 * only Success values are mapped.
 */
class BusinessToModelMapper : Function1<Result<GetBusinessError, BusinessDto>, Result<GetBusinessError, BusinessModel>> {
  override fun invoke(result: Result<GetBusinessError, BusinessDto>): Result<GetBusinessError, BusinessModel> = when (result) {
    is Result.Success -> Result.Success(BusinessModel.fromDto(result.value))
    is Result.Failure -> Result.Failure(result.error)
  }
}
