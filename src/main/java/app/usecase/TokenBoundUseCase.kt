package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.ui.splash.SplashActivity

/**
 * Base for use cases that need the stored auth token; the token source and the valid/stale hooks
 * are final so subclasses only supply the fetch.
 */
abstract class TokenBoundUseCase<Params : LiveDataUtils.GetUserRequest, T> : LiveDataUtils<Params, T>(), KoinComponent
{
    protected val app: BtrflyApp by inject()

    internal val authRepository: AuthRepository by inject()

    protected abstract val requiresAuth: Boolean

    /** The result handed to the callback when there is no valid token. */
    protected abstract fun notAuthenticatedResult(error: UseCaseError): T

    protected abstract fun executeWithToken(token: String): Observable<T>


    final override fun createRequest(): Observable<T>
    {
        // The token arrives later, on another thread; the params of this run are put back before
        // the fetch is built, so a later execute with other params does not leak into this one.
        val requestParams = params
        return createTokenSource().flatMap { token ->
            when (token)
            {
                is Result.Success ->
                {
                    onTokenValid()
                    synchronized(this) {
                        params = requestParams
                        executeWithToken(token.value)
                    }
                }

                is Result.Failure ->
                {
                    if (requiresAuth) onTokenStale()
                    Observable.just(notAuthenticatedResult(token.error))
                }
            }
        }
    }


    private fun createTokenSource(): Observable<Result<UseCaseError, String>>
    {
        val token = authRepository.token
        return token.map { result ->
            when (result)
            {
                is Result.Success -> result
                is Result.Failure -> Result.Failure(UseCaseError(result.error))
            }
        }
    }


    private fun onTokenValid()
    {
    }

    // A stale token sends the user back through the splash screen with the signed-in action.
    private fun onTokenStale()
    {
        app.startSplash(SplashActivity.SplashAction.SignedInAction)
    }

}
