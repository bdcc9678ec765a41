/*
 * Blocks another user through the user repository on behalf of the signed-in user. The token-bound
 * base supplies the token to executeWithToken, and notAuthenticatedResult turns any authentication
 * error into a ReportUserError failure.
 */
package app.usecase

import result.Result

import io.reactivex.Observable

import app.base.LiveDataUtils
import app.base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.ReportUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class BlockUserAction: TokenBoundUseCase<BlockUserAction.Params, Result<ReportUserError, Unit>>() {

    override val requiresAuth: Boolean = true

    private val userRepository by inject<UserRepository>()

    /**
     * userId is the user to block; like the other actions' Params, it extends
     * LiveDataUtils.GetUserRequest.
     */
    data class Params(val userId: String):LiveDataUtils.GetUserRequest()

    override fun executeWithToken(token: String)
            : Observable<Result<ReportUserError, Unit>> =
        userRepository.blockUser(token, params.userId)

    override fun notAuthenticatedResult(error: UseCaseError): Result<ReportUserError, Unit> = Result.Failure(ReportUserError.NotAuthenticatedError)

}
