/*
 * Files a report against a user: once the base class supplies an auth token, the user ID and
 * report type from Params go to the user repository. Any authentication failure becomes
 * NotAuthenticatedError and no repository call is made.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.user.ReportUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class ReportUserUseCase : BtrflyAuthenticatedUseCase<ReportUserUseCase.Params, Either<ReportUserError, Unit>>() {
    companion object {
        /**
         * Report type strings for Params.type; the field is a plain String, so nothing limits it
         * to these two values.
         */
        const val TYPE_FAKE = "fake"
        const val TYPE_INAPPROPRIATE = "inappropriate"
    }

    override val autoSignIn = true

    val repository: UserRepository by inject()

    override fun onAuthError(error: AuthError): Either<ReportUserError, Unit> =
        ReportUserError.NotAuthenticatedError.left()

    public override fun onAuthSuccess(token: String): Observable<Either<ReportUserError, Unit>> {
        return repository.reportUser(token, params.userID, params.type)
    }

    data class Params(
        val userID: String,
        val type: String
    ) : UseCase.Params()
}
