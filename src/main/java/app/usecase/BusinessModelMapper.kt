/*
 * Converts a result holding business DTOs into one holding business models, one per DTO in the
 * same order, and passes a failure through with its error.
 */
package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.BusinessDto
import sk.bradedor.btrfly.domain.models.BusinessModel

object BusinessModelMapper : (Result<*, List<BusinessDto>>) -> Result<*, List<BusinessModel>> {

    /**
     * The error type stays star-projected, so callers must cast back to their own error type, as
     * ControlMeVisitUseCase does.
     */
    override fun invoke(it: Result<*, List<BusinessDto>>) = when (it) {
        is Result.Success ->
            Result.Success(it.value.map { business ->
                BusinessModel.fromDto(business)
            })
        is Result.Failure -> Result.Failure(it.error)
    }
}
