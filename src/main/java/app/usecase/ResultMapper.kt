/*
 * Turns a user-DTO result into a UserModel result: a success value, which may be null, goes to
 * UserDtoMapper, and a failure is returned unchanged.
 */
package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

object ResultMapper : (Result<GetUserError, UserDto?>) -> Result<GetUserError, UserModel> {

    override fun invoke(input: Result<GetUserError, UserDto?>) =
        when (input) {
            is Result.Success -> UserDtoMapper(input.value)
            is Result.Failure -> input
        }
}
