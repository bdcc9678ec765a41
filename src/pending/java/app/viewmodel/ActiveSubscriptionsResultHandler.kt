/*
 * Stores the active subscription on BoostViewModel2 when the lookup succeeds. On failure, it logs
 * the error to Crashlytics and posts a null value on errorEvents.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class ActiveSubscriptionsResultHandler(private val viewModel: BoostViewModel2) :
    (Result<ActiveSubscriptionModel, GetActiveSubscriptionsError>) -> Unit {
    override fun invoke(result: Result<ActiveSubscriptionModel, GetActiveSubscriptionsError>) {
        when (result) {
            is Result.Success -> {
                val activeSubscription = result.value
                viewModel.activeSubscription.setValue(activeSubscription)
            }

            is Result.Failure -> {
                val error = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: getActiveSubscriptions $error")
                // The null payload itself is the error signal, so observers react to the emission
                // rather than to its content.
                viewModel.errorEvents.setValue(null)
            }
        }
    }
}
