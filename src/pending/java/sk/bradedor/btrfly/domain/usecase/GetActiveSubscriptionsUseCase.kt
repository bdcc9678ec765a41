/*
 * Fetches active subscriptions for the auth token from the subscriptions repository. A successful
 * DTO becomes an ActiveSubscriptionModel, and errors pass through unchanged.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.android.core.data.repository.Repository
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

class GetActiveSubscriptionsUseCase :
    BtrflyAuthenticatedUseCase<GetActiveSubscriptionsUseCase.Params, Either<GetActiveSubscriptionsError, ActiveSubscriptionModel>>() {

    override val autoSignIn: Boolean = true

    val repository: SubscriptionsRepository by inject()

    /**
     * Every AuthError becomes the same NotAuthenticatedError Left, whatever its cause.
     */
    override fun onAuthError(error: AuthError): Either<GetActiveSubscriptionsError, ActiveSubscriptionModel> =
        GetActiveSubscriptionsError.NotAuthenticatedError.left()

    /**
     * params must be set before this runs. refreshFromRemote true, the default, selects
     * LocalFirst; false restricts the read to LocalOnly.
     */
    override fun onAuthSuccess(token: String): Observable<Either<GetActiveSubscriptionsError, ActiveSubscriptionModel>> =
        repository.getActiveSubscriptions(
            token,
            if (params.refreshFromRemote) Repository.CachePolicy.LocalFirst else Repository.CachePolicy.LocalOnly
        ).map {
            // Only a Right is converted. A Left is rewrapped with the same error so its type
            // matches the model result.
            when (it) {
                is Either.Right -> Either.Right(ActiveSubscriptionModel.fromDto(it.b))
                is Either.Left -> Either.Left(it.a)
            }
        }

    data class Params(
        val refreshFromRemote: Boolean = true
    ) : UseCase.Params()

}
