package app.dashboard

import app.observers.ThemeViewModel
import result.Result
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

/**
 * After the active subscriptions are loaded, tells the theme view model to check its theme again
 * (the VIP overlay depends on the subscription). A failure leaves the theme as it is.
 */
class ThemeObserver(private val themes: ThemeViewModel) :
    (Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>) -> Unit {

    override fun invoke(result: Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>) {
        when (result) {
            is Result.Success -> themes.state.value = null
            is Result.Failure -> Unit
        }
    }
}
