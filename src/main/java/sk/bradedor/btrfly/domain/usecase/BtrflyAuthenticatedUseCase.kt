package sk.bradedor.btrfly.domain.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import app.usecase.TokenBoundUseCase
import io.reactivex.Observable

/**
 * Supplies the stored token to authenticated use cases through TokenBoundUseCase, which restarts
 * the app at the splash screen when a required token is stale. Subclasses keep the older hook
 * names: autoSignIn, onAuthError and onAuthSuccess.
 */
abstract class BtrflyAuthenticatedUseCase<P : LiveDataUtils.GetUserRequest, T> : TokenBoundUseCase<P, T>() {
    open val loginRequired = true

    /** When true, a missing or stale token sends the user back through the splash screen. */
    open val autoSignIn = false

    final override val requiresAuth: Boolean
        get() = autoSignIn

    abstract fun onAuthError(error: UseCaseError): T

    abstract fun onAuthSuccess(token: String): Observable<T>

    final override fun notAuthenticatedResult(error: UseCaseError): T = onAuthError(error)

    final override fun executeWithToken(token: String): Observable<T> = onAuthSuccess(token)
}
