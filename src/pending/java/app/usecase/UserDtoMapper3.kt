/*
 * Turns a possibly null user DTO into an Either, treating null as not authenticated.
 */
package app.usecase

import arrow.core.Either
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

object UserDtoMapper3 : Function1<UserDto?, Either<GetUserError, UserModel>> {

    override fun invoke(userDto: UserDto?): Either<GetUserError, UserModel> {
        return when (userDto) {
            // Any null becomes NotAuthenticatedError. Otherwise UserModel.fromDto builds the Right
            // value.
            null -> Either.Left(GetUserError.NotAuthenticatedError)
            else -> Either.Right(UserModel.fromDto(userDto))
        }
    }
}
