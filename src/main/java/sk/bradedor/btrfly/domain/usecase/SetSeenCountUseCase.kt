/*
 * Records the seen count once the user is authenticated, sending the seen repository only a flag
 * for whether the user is blurred. onAuthSuccess reads the stored active subscription, maps it to
 * a model to get the user restriction, and passes the blurred flag on. The repository's observable
 * becomes the use case result. An authentication failure returns a single NotAuthenticatedError
 * failure, and neither repository is called.
 */
package sk.bradedor.btrfly.domain.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import functional.Some
import io.reactivex.Observable
import kotlin.Unit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.seen.SeenRepository
import sk.bradedor.btrfly.data.repository.seen.SetSeenCountError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.getUserRestriction

class SetSeenCountUseCase : BtrflyAuthenticatedUseCase<LiveDataUtils.GetUserRequest, Result<SetSeenCountError, Unit>>(),
    KoinComponent {

    override val autoSignIn = true

    private val repositorySubscription: SubscriptionsRepository by inject()

    private val repository: SeenRepository by inject()

    /**
     * Auth failures of any kind collapse into the same NotAuthenticatedError, so the UseCaseError
     * detail is dropped.
     */
    override fun onAuthError(error: UseCaseError): Result<SetSeenCountError, Unit> = Result.Failure(SetSeenCountError.NotAuthenticatedError)

    override fun onAuthSuccess(token: String): Observable<Result<SetSeenCountError, Unit>> {
        // A missing stored subscription (None) becomes null, so it behaves the same as having no
        // subscription.
        val response = (repositorySubscription.getActiveSubscriptions() as? Some)?.value

        // Without an active subscription the user is treated as blurred
        val isBlurred = response?.let {
            ActiveSubscriptionModel.fromDto(it).getUserRestriction().userStatus.isUserBlurred
        } ?: true

        // Neither the token nor the request reaches the repository; only the derived flag is
        // passed.
        return repository.storeSeenCount(isBlurred)
    }
}
