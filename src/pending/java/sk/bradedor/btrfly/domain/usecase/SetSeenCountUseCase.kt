package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import kotlin.Unit
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.seen.SeenRepository
import sk.bradedor.btrfly.data.repository.seen.SetSeenCountError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.getUserRestriction

/**
 * Stores the seen count under a blur flag derived from the active subscription, so the stored
 * value depends on the current subscription state.
 */
class SetSeenCountUseCase : BtrflyAuthenticatedUseCase<UseCase.Params, Either<SetSeenCountError, Unit>>(),
    KoinComponent {

    override val autoSignIn = true

    private val repositorySubscription: SubscriptionsRepository by inject()

    private val repository: SeenRepository by inject()

    override fun onAuthError(error: AuthError): Either<SetSeenCountError, Unit> = SetSeenCountError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<SetSeenCountError, Unit>> {
        // orNull turns a Left from the subscription lookup into null, so a failed lookup behaves
        // the same as having no subscription.
        val response = repositorySubscription.getActiveSubscriptions().orNull()

        // Without an active subscription the user is treated as blurred
        val isBlurred = response?.let {
            ActiveSubscriptionModel.fromDto(it).getUserRestriction().userStatus.isUserBlurred
        } ?: true

        // Only the blur flag is passed on; the token is not used by this store call.
        return repository.storeSeenCount(isBlurred)
    }
}
