/*
 * Chains a user result through UserDtoMapper3. A Left GetUserError stays as it is, a Right holding
 * null becomes NotAuthenticatedError, and a non-null DTO becomes a UserModel.
 */
package app.usecase

import arrow.core.Either
import arrow.core.flatMap
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

object UserResultMapper2 : Function1<Either<GetUserError, UserDto?>, Either<GetUserError, UserModel>> {

    override fun invoke(response: Either<GetUserError, UserDto?>): Either<GetUserError, UserModel> {
        return response.flatMap(UserDtoMapper3)
    }
}
