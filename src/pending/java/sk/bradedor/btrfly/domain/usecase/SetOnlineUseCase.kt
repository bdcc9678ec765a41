/*
 * Sets the user's online state once authenticated. The token and the Params flag go to the user
 * repository, whose observable is returned as is, while an auth failure yields a Left
 * NotAuthenticatedError.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import kotlin.Unit
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.user.SetOnlineError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class SetOnlineUseCase : BtrflyAuthenticatedUseCase<SetOnlineUseCase.Params, Either<SetOnlineError, Unit>>() {
    override val autoSignIn = true

    val repository: UserRepository by inject()

    override fun onAuthError(error: AuthError): Either<SetOnlineError, Unit> = SetOnlineError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<SetOnlineError, Unit>> = repository.setOnline(token, params.online)

    /**
     * onAuthSuccess reads online from params, so it must be set before the call.
     */
    data class Params(val online: Boolean) : UseCase.Params()
}
