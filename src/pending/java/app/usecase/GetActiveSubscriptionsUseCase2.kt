package app.usecase

import app.source.CachePolicy.Strategy.MemoryFirst
import app.source.CachePolicy.Strategy.MemoryOnly
import core.AuthenticationError
import core.UseCase.GetUserRequest
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

class GetActiveSubscriptionsUseCase2 : AuthenticatedUseCase() {

    override val authRequired: Boolean = true
    private val subscriptionsRepository: SubscriptionsRepository by inject()

    /**
     * Params must be this class's Params, or the cast throws. A true refreshFromRemote selects
     * MemoryFirst, and false selects MemoryOnly, which keeps to the in-memory cache.
     */
    override fun execute(token: String): Single<Result<*, *>> {
        return subscriptionsRepository
            .getActiveSubscriptions(token, if ((params() as Params).refreshFromRemote) MemoryFirst else MemoryOnly)
            .map(ActiveSubscriptionMapper5)
    }

    /**
     * Authentication failures surface as the subscriptions error type, so callers handle a single
     * error domain.
     */
    override fun mapError(error: AuthenticationError): Result.Failure<*> {
        return Result.Failure(GetActiveSubscriptionsError.NotAuthenticatedError)
    }

    data class Params(
        val refreshFromRemote: Boolean = true
    ) : GetUserRequest()

}
