package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Maps a user result's value with UserDtoMapper and keeps a failure unchanged.
 */
object ResultMapper : (Result<*, UserDto?>) -> Result<*, UserModel?> {

    override fun invoke(input: Result<*, UserDto?>) =
        input.map(UserDtoMapper)
}
