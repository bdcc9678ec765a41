/*
 * Supplies the Btrfly token source and sign-in action for AuthenticatedUseCase: buildAuth reads
 * the token from AuthRepository, and signIn restarts the app through SplashActivity with the
 * SignOut action.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import io.reactivex.Observable
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.AuthenticatedUseCase
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.ui.splash.SplashActivity

abstract class BtrflyAuthenticatedUseCase<P : UseCase.Params, T : Either<Any, Any>> : AuthenticatedUseCase<String, P, T>(), KoinComponent {
    open val loginRequired = true

    private val app: BtrflyApp by inject()
    private val authRepository: AuthRepository by inject()

    override fun buildAuth(): Observable<Either<AuthError, String>> {
        // The identity map leaves each token or AuthError from the repository unchanged.
        return authRepository.getToken().map { it }
    }

    override fun signIn() {
        app.signIn(SplashActivity.Action.SignOut)
    }

    /**
     * Left empty, so this hook does nothing here.
     */
    override fun pleaseSignIn() {
    }
}
