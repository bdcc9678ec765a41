package app.usecase

import app.base.BaseUseCase
import app.base.LiveDataUtils
import app.base.UseCaseError
import arrow.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.ui.splash.SplashActivity

/**
 * Base for use cases that need the stored auth token; the token source and the valid/stale hooks
 * are final so subclasses only supply the fetch.
 */
abstract class TokenBoundUseCase<in Params : LiveDataUtils.GetUserRequest, T : Either<Any, Any>> : BaseUseCase<String, Params, T>(), KoinComponent
{
    protected val app: BtrflyApp by inject()

    protected val authRepository: AuthRepository by inject()


    final override fun createTokenSource(): tl.h_2<Either<UseCaseError, String>>
    {
        val token = authRepository.token
        return fm.n_2(token, TokenMapper)
    }


    final override fun onTokenValid()
    {
    }

    // A stale token sends the user back through the splash screen with the signed-in action.
    final override fun onTokenStale()
    {
        app.startSplash(SplashActivity.SplashAction.SignedInAction)
    }

}
