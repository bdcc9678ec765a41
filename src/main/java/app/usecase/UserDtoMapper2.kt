/*
 * Wraps a user DTO in a result: a null DTO counts as not authenticated and fails, and any other
 * DTO becomes a successful UserModel built by fromDto.
 */
package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

object UserDtoMapper2 : (UserDto?) -> Result<GetUserError, UserModel?> {

    override fun invoke(dto: UserDto?): Result<GetUserError, UserModel?> =
        if (dto == null) Result.Failure(GetUserError.NotAuthenticatedError)
        else Result.Success(UserModel.fromDto(dto))
}
