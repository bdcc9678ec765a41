/*
 * A singleton function object that accepts the active subscriptions result and discards it.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

/**
 * Callback for the active subscriptions request made when SubscriptionsViewModel is created; the
 * result reaches the screen through the repository's live data, so nothing is done here.
 */
object PurchaseEventsResetHandler : (Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>) -> Unit {
    /**
     * Success and failure alike return Unit; no error is logged or shown here.
     */
    override fun invoke(result: Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>) = Unit
}
