/*
 * Converts the UserDto in a Right into a UserModel, while a Left keeps its value, widened to Any?.
 */
package app.usecase

import arrow.core.Either
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.domain.models.UserModel

object UserModelMapper : Function1<Either<*, UserDto>, Either<Any?, UserModel>> {

    override fun invoke(response: Either<*, UserDto>): Either<Any?, UserModel> {
        // The Right value is typed non-null, so unlike UserDtoMapper3 this mapper has no null
        // case.
        return when (response) {
            is Either.Right -> Either.Right(UserModel.fromDto(response.b))
            is Either.Left -> Either.Left(response.a)
        }
    }
}
