package app.usecase

import app.core.UseCaseError
import app.source.CacheSource
import arrow.core.Either
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.seen.GetSeenListError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

class ActiveSubscriptionsUseCase3 : TokenBoundUseCase() {
    override val authRequired: Boolean = true

    private val repository: SubscriptionsRepository by inject()

    override fun executeWithToken(token: String): Observable<*> {
        // SourceFirst policy; the mapped result feeds SeenListingFactory with the same token for
        // paging.
        return repository.getActiveSubscriptions(
                token = token,
                cachePolicy = CacheSource.CachePolicy.SourceFirst
        ).map(ActiveSubscriptionModelMapper)
                .flatMap(SeenListingFactory(token))
    }

    /**
     * Every UseCaseError is reported as a seen-list NotAuthenticatedError, matching the listing
     * this use case emits.
     */
    override fun mapError(error: UseCaseError): Either.Left<*> {
        return Either.Left(GetSeenListError.NotAuthenticatedError)
    }
}
