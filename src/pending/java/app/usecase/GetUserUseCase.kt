package app.usecase

import common.AuthError
import common.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class GetUserUseCase : TokenBoundUseCase() {

    override val requiresAuth = true

    private val repository: UserRepository by inject()

    override fun authErrorResult(error: AuthError) = Result.Failure(GetUserError.NotAuthenticatedError)

    // Without a user UUID the user of the token is loaded.
    override fun execute(token: String) = with((params as Params).user_uuid) {
        // Null selects the token's own user, with its own result mapper.
        if (this == null) {
            repository.getUser(token).map(UserResultMapper)
        } else {
            // A given UUID loads that user through a different mapper.
            repository.getUserById(token, this).map(UserMapper)
        }
    }

    data class Params(val user_uuid: String?) : LiveDataUtils.GetUserRequest()

    private companion object {
        /**
         * Not read by the shown code.
         */
        const val DEFAULT_VALUE = 0
    }
}
