/*
 * Reports a user to the user repository with the session token, the user's ID and a report type,
 * and returns a Unit result. Authentication is required.
 */
package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import result.Result
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.ReportUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class ReportUserUseCase : TokenBoundUseCase<ReportUserUseCase.Params, Result<ReportUserError, Unit>>() {
    override val requiresAuth: Boolean = true

    private val repository: UserRepository by inject()

    /**
     * Returns the same NotAuthenticatedError failure whatever UseCaseError arrives.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<ReportUserError, Unit> {
        return Result.Failure(ReportUserError.NotAuthenticatedError)
    }

    override fun executeWithToken(token: String): Observable<Result<ReportUserError, Unit>> {
        // The local shadows the params property, so userID and type both come from a single read.
        val params = params
        return repository.reportUser(
                token = token,
                userID = params.userID,
                type = params.type
        )
    }

    /**
     * type is a plain string passed through as is, and this use case defines no allowed values.
     */
    data class Params(val userID: String, val type: String) : LiveDataUtils.GetUserRequest()
}
