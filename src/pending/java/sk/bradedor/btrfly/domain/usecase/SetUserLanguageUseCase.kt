/*
 * Sends the device language to the user repository once authenticated. It takes no parameters of
 * its own and builds the value from the default Locale. An auth failure yields a Left
 * NotAuthenticatedError.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import java.util.Locale
import kotlin.Unit
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.user.SetLanguageError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class SetUserLanguageUseCase : BtrflyAuthenticatedUseCase<UseCase.Params, Either<SetLanguageError, Unit>>() {
    override val autoSignIn = true

    val repository: UserRepository by inject()

    override fun onAuthError(error: AuthError): Either<SetLanguageError, Unit> = SetLanguageError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<SetLanguageError, Unit>> =
        repository.setLanguage(token, (Locale.getDefault() ?: Locale.ENGLISH).language)
}
