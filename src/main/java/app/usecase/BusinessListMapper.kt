/*
 * Converts a repository result holding a list wrapper of business DTOs into a result holding
 * domain models, so that NearestBusinessUseCase can map each emission of its stream.
 */
package app.usecase

import result.Result

import sk.bradedor.btrfly.data.model.BusinessDto
import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.repository.business.GetNearestBusinessError
import sk.bradedor.btrfly.domain.models.BusinessModel

object BusinessListMapper :
    Function1<Result<GetNearestBusinessError, DataListDto<BusinessDto>>, Result<GetNearestBusinessError, List<BusinessModel>>> {
    override fun invoke(
        it: Result<GetNearestBusinessError, DataListDto<BusinessDto>>
    ): Result<GetNearestBusinessError, List<BusinessModel>> {
        // On success, every DTO in data becomes a model through BusinessModel.fromDto, in the same
        // order, and an empty list gives an empty success. On failure, the error passes through
        // unchanged.
        return when (it) {
            is Result.Success -> Result.Success(it.value.data.map { dto ->
                BusinessModel.fromDto(dto)
            })
            is Result.Failure -> Result.Failure(it.error)
        }
    }
}
