/*
 * Loads a user model with the caller's token, either the token's own user or the user whose UUID
 * is in params. The two repository calls return differently shaped results, so each branch maps
 * through its own mapper.
 */
package app.usecase

import app.base.UseCaseError
import app.base.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.UserModel

class GetUserUseCase : TokenBoundUseCase<GetUserUseCase.Params, Result<GetUserError, UserModel>>() {

    override val requiresAuth = true

    private val repository: UserRepository by inject()

    /**
     * Always fails with GetUserError.NotAuthenticatedError, whatever error is passed in.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<GetUserError, UserModel> = Result.Failure(GetUserError.NotAuthenticatedError)

    // Without a user UUID the user of the token is loaded.
    override fun executeWithToken(token: String) = with(params.user_uuid) {
        // Inside with, this is params.user_uuid, so a null value selects getUser.
        if (this == null) {
            repository.getUser(token).map(UserResultMapper::invoke)
        } else {
            // The getUserById branch maps through UserMapper, while the token branch uses
            // UserResultMapper.
            repository.getUserById(token, this).map(UserMapper::invoke)
        }
    }

    data class Params(val user_uuid: String?) : LiveDataUtils.GetUserRequest()

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
