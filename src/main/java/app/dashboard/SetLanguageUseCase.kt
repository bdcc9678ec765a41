/*
 * Runs only with a token: executeWithToken sends the default locale's language code to the
 * repository, and notAuthenticatedResult turns any missing-auth error into one failure.
 */
package app.dashboard

import app.base.LiveDataUtils
import app.base.UseCaseError
import app.usecase.TokenBoundUseCase
import java.util.Locale
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.user.SetLanguageError
import sk.bradedor.btrfly.data.repository.user.UserRepository

/**
 * Sends the device language (not a caller-chosen one) for the current user; the params carry
 * nothing. Ported from the older sk.bradedor.btrfly.domain.usecase.SetUserLanguageUseCase onto
 * TokenBoundUseCase.
 */
class SetLanguageUseCase : TokenBoundUseCase<LiveDataUtils.GetUserRequest, Result<SetLanguageError, Unit>>() {

    override val requiresAuth = true

    private val repository: UserRepository by inject()

    /**
     * Whatever UseCaseError arrives, the result is the same NotAuthenticatedError failure.
     */
    override fun notAuthenticatedResult(error: UseCaseError) =
        Result.Failure(SetLanguageError.NotAuthenticatedError)

    /**
     * Locale.language is the lowercase language code without the country, e.g. "de" for de_DE; the
     * elvis covers a null from the platform type.
     */
    override fun executeWithToken(token: String) =
        repository.setLanguage(token, (Locale.getDefault() ?: Locale.ENGLISH).language)
}
