/*
 * Converts a boost response result from its DTO form to the domain model.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.boost.ControlMeBoostError

import result.Result
import sk.bradedor.btrfly.data.model.BoostResponseDto
import sk.bradedor.btrfly.domain.models.BoostResponseModel

object BoostResponseMapper : Function1<Result<ControlMeBoostError, BoostResponseDto>, Result<ControlMeBoostError, BoostResponseModel>> {

    override fun invoke(response: Result<ControlMeBoostError, BoostResponseDto>): Result<ControlMeBoostError, BoostResponseModel> {
        // Only a success is converted, via BoostResponseModel.fromDto. A failure is rebuilt with
        // the same error, so only the value type changes.
        return when (response) {
            is Result.Success -> Result.Success(BoostResponseModel.fromDto(response.value))
            is Result.Failure -> Result.Failure(response.error)
        }
    }
}
