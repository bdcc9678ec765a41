package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Maps a successful UserDto to UserModel, a null one to a not-authenticated failure (UserDtoMapper);
 * failures pass through with the same error.
 */
object UserMapper : (Result<GetUserError, UserDto?>) -> Result<GetUserError, UserModel> {
    override fun invoke(p1: Result<GetUserError, UserDto?>): Result<GetUserError, UserModel> {
        return when (p1) {
            is Result.Success -> UserDtoMapper(p1.value)
            is Result.Failure -> Result.Failure(p1.error)
        }
    }
}
