/*
 * Streams the user's active subscription as an ActiveSubscriptionModel. It fetches with the auth
 * token and converts the repository's DTO result through ActiveSubscriptionMapper5.
 */
package app.usecase

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

import app.source.CacheSource.CachePolicy.MemoryFirst
import app.source.CacheSource.CachePolicy.MemoryOnly
import app.base.UseCaseError
import app.base.LiveDataUtils.GetUserRequest
import io.reactivex.Observable
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

class GetActiveSubscriptionsUseCase2 : TokenBoundUseCase<GetActiveSubscriptionsUseCase2.Params, Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>>() {

    override val requiresAuth: Boolean = true
    private val subscriptionsRepository: SubscriptionsRepository by inject()

    /**
     * refreshFromRemote picks the cache policy: true, the default, gives MemoryFirst, and false
     * gives MemoryOnly.
     */
    override fun executeWithToken(token: String): Observable<Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>> {
        return subscriptionsRepository
            .getActiveSubscriptions(token, if (params.refreshFromRemote) MemoryFirst else MemoryOnly)
            .map {
                // The mapper returns an untyped Result, and this cast restores the types: a
                // Failure keeps the repository's GetActiveSubscriptionsError and a Success carries
                // the mapped model. Generics are erased, so the cast itself cannot fail at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                (ActiveSubscriptionMapper5(it) as Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>)
            }
    }

    /**
     * Any authentication problem maps to NotAuthenticatedError, and the UseCaseError argument is
     * ignored.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<GetActiveSubscriptionsError, ActiveSubscriptionModel> {
        return Result.Failure(GetActiveSubscriptionsError.NotAuthenticatedError)
    }

    data class Params(
        val refreshFromRemote: Boolean = true
    ) : GetUserRequest()

}
