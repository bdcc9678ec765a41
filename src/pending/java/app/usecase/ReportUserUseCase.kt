package app.usecase

import app.core.UseCase
import app.core.UseCaseError
import arrow.core.Either
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.ReportUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class ReportUserUseCase : TokenBoundUseCase() {
    override val authRequired: Boolean = true

    private val repository: UserRepository by inject()

    /**
     * Every UseCaseError is reported as NotAuthenticatedError, whatever its cause.
     */
    override fun mapError(error: UseCaseError): Either.Left<*> {
        return Either.Left(ReportUserError.NotAuthenticatedError)
    }

    override fun executeWithToken(token: String): Observable<*> {
        // The cast throws if params were set with another request type.
        val params = (params() as Params)
        return repository.reportUser(
                token = token,
                userId = params.userID,
                reportType = params.type
        )
    }

    /**
     * type is passed through as a raw string, unchecked here.
     */
    data class Params(val userID: String, val type: String) : UseCase.GetUserRequest()
}
