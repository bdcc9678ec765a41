/*
 * Turns an optional user DTO into a user result and treats a missing DTO as not authenticated.
 */
package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

object UserDtoMapper : (UserDto?) -> Result<GetUserError, UserModel> {

    /**
     * For example, null yields Failure(NotAuthenticatedError), while any DTO becomes a Success
     * built with UserModel.fromDto.
     */
    override fun invoke(dto: UserDto?) = if (dto == null) {
        Result.Failure(GetUserError.NotAuthenticatedError)
    } else {
        Result.Success(UserModel.fromDto(dto))
    }
}
