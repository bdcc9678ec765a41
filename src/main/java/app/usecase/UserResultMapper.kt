package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Same shape as ResultMapper: a successful null DTO becomes a not-authenticated failure.
 */
object UserResultMapper : (Result<GetUserError, UserDto?>) -> Result<GetUserError, UserModel> {

    override fun invoke(input: Result<GetUserError, UserDto?>) =
        when (input) {
            is Result.Success -> UserDtoMapper(input.value)
            is Result.Failure -> input
        }
}
