package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Same shape as ResultMapper but uses UserDtoMapper2, so a successful null DTO becomes a
 * not-authenticated failure.
 */
object UserResultMapper : (Result<*, UserDto?>) -> Result<*, UserModel?> {

    override fun invoke(input: Result<*, UserDto?>) =
        input.map(UserDtoMapper2)
}
