package app.usecase

import base.LiveDataUtils
import base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.ReportUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class BlockUserAction: TokenBoundUseCase() {

    override val tokenRequired: Boolean = true

    private val userRepository by inject<UserRepository>()

    data class Params(val userId: String):LiveDataUtils.GetUserRequest()

    /**
     * Params must be a BlockUserAction.Params, or the cast throws at execution.
     */
    override fun executeWithToken(token: String)
            : tl.h_2<q4.a_2<ReportUserError, Unit>> =
        userRepository.blockUser(token, (params as Params).userId)

    /**
     * An authentication failure is reported as the repository's own not-authenticated error, so
     * callers handle one error type.
     */
    override fun notAuthenticatedResult(error: UseCaseError)
            = q4.a_2.a_3(ReportUserError.NotAuthenticatedError)

}
