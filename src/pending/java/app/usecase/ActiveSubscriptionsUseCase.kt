package app.usecase

import app.base.UseCaseError
import app.source.CacheSource
import arrow.core.Either
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.match.LikeListError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

class ActiveSubscriptionsUseCase : TokenBoundUseCase<Nothing, Either<LikeListError, Any>>()
{
    private val subscriptionsRepository: SubscriptionsRepository by inject()

    override val authRequired = true


    /**
     * Every use case error is reported as not authenticated, whatever its cause.
     */
    override fun mapError(error: UseCaseError): Either.Left<LikeListError>
    {
        return Either.Left(LikeListError.NotAuthenticatedError)
    }

    /**
     * Subscriptions are read source first, then the mapped result is passed on to the like list
     * step for the same token.
     */
    override fun fetchData(token: String): tl.h_2<Either<LikeListError, Any>>
    {
        val activeSubscriptions = subscriptionsRepository.getActiveSubscriptions(
                token = token,
                cachePolicy = CacheSource.CachePolicy.SourceFirst)
        val subs = fm.n_2(activeSubscriptions, SubscriptionsResultMapper)
                .i(LikeListUseCase(token))
        return subs
    }



}
