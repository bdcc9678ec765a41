package app.usecase

import result.Result
import sk.bradedor.btrfly.data.model.UserDto
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Maps a successful UserDto to UserModel; failures pass through with the same error.
 */
object UserMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val result = p1 as Result<Any?, UserDto>
        return when (result) {
            is Result.Success -> Result.Success(UserModel.fromDto(result.data))
            is Result.Failure -> Result.Failure(result.error)
        }
    }
}
