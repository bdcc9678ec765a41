/*
 * Starts a match request on each subscription: reads the active subscriptions for the token, keeps
 * only the first result and passes it to a SubscriptionMatchHandler built with the same emitter,
 * token and use case, which emits into the emitter. Every subscriber starts its own read.
 */
package app.usecase

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import result.Result
import sk.bradedor.btrfly.data.repository.match.MatchUserError

/**
 * First step of a match: reads the user's active subscription (its status limits the match),
 * then SubscriptionMatchHandler sends the match and emits its result.
 */
class FetchActiveSubscriptionsOnSubscribe(
    private val useCase: MatchUserUseCase,
    private val token: String
) : ObservableOnSubscribe<Result<MatchUserError, MatchUserUseCase.MatchResult>> {

    override fun subscribe(emitter: ObservableEmitter<Result<MatchUserError, MatchUserUseCase.MatchResult>>) {
        // MemoryFirst emits the cached subscription and then the remote one: one match is sent, on the first
        useCase.subscriptionsRepository.getActiveSubscriptions(token).take(1)
            .subscribe(SubscriptionMatchHandler(emitter, token, useCase)::invoke)
    }
}
