package app.usecase

import arrow.core.Either
import sk.bradedor.btrfly.data.model.BoostResponseDto
import sk.bradedor.btrfly.domain.models.BoostResponseModel

object BoostResponseMapper : Function1<Either<*, BoostResponseDto>, Either<Any?, BoostResponseModel>> {

    /**
     * Only the Right side is converted; a Left passes through with its error unchanged.
     */
    override fun invoke(response: Either<*, BoostResponseDto>): Either<Any?, BoostResponseModel> {
        return when (response) {
            is Either.Right -> Either.Right(BoostResponseModel.fromDto(response.b))
            is Either.Left -> Either.Left(response.a)
        }
    }
}
