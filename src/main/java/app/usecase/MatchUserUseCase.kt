/*
 * Sends a match decision about the user in Params.userID, with a like flag. Once a token is
 * available, the work is handed to FetchActiveSubscriptionsOnSubscribe, which receives this use
 * case and the token. Any authentication failure becomes MatchUserError.NotAuthenticatedError.
 */
package app.usecase

import result.Result
import app.base.UseCaseError
import app.base.LiveDataUtils.GetUserRequest

import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.match.MatchRepository
import sk.bradedor.btrfly.data.repository.match.MatchUserError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.UserRestriction

class MatchUserUseCase : TokenBoundUseCase<MatchUserUseCase.Params, Result<MatchUserError, MatchUserUseCase.MatchResult>>() {

    override val requiresAuth: Boolean = true

    val matchRepository: MatchRepository by inject()
    val subscriptionsRepository: SubscriptionsRepository by inject()

    /**
     * Observable.create defers the work, so nothing happens until subscription, and each
     * subscription runs FetchActiveSubscriptionsOnSubscribe again.
     */
    override fun executeWithToken(token: String): Observable<Result<MatchUserError, MatchResult>> =
        Observable.create(FetchActiveSubscriptionsOnSubscribe(this, token))

    override fun notAuthenticatedResult(error: UseCaseError): Result<MatchUserError, MatchUserUseCase.MatchResult> =
        Result.Failure(MatchUserError.NotAuthenticatedError)

    data class Params(val userID: String, val like: Boolean) : GetUserRequest()

    /**
     * matched and skipped come from the match response, and userRestriction comes from the user
     * status (see MatchUserResultHandler).
     */
    data class MatchResult(
        val matched: Boolean,
        val skipped: Boolean,
        val userRestriction: UserRestriction
    )

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
