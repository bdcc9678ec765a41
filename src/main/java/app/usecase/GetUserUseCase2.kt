package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Loads the authenticated user and converts the DTO result into a UserModel result through
 * ResultMapper.
 */
class GetUserUseCase2 : TokenBoundUseCase<LiveDataUtils.GetUserRequest, Result<GetUserError, UserModel>>() {

    override val requiresAuth = true

    private val userRepository: UserRepository by inject()

    override fun notAuthenticatedResult(error: UseCaseError) =
        Result.Failure(GetUserError.NotAuthenticatedError)

    /**
     * The map runs on the Observable's emitted Result, not inside it, so ResultMapper decides how
     * failures pass.
     */
    override fun executeWithToken(token: String) =
        userRepository.getUser(token).map(ResultMapper::invoke)
}
