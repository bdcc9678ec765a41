/*
 * Sends a meet action about another user once authenticated. onAuthSuccess hands the token and
 * both Params fields to the meet repository and returns its observable unchanged, while an auth
 * failure yields a Left NotAuthenticatedError.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import kotlin.Unit
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.meet.MeetRepository
import sk.bradedor.btrfly.data.repository.meet.SetMeetError

class SetMeetUseCase : BtrflyAuthenticatedUseCase<SetMeetUseCase.Params, Either<SetMeetError, Unit>>() {
    override val autoSignIn = true

    val repository: MeetRepository by inject()

    override fun onAuthError(error: AuthError): Either<SetMeetError, Unit> = SetMeetError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<SetMeetError, Unit>> = repository.setMeet(token, params.userId, params.type)

    /**
     * onAuthSuccess reads both fields from params, so they must be set before the call.
     */
    data class Params(val userId: String, val type: String) : UseCase.Params()
}
