/*
 * Handles the server's answer to a sent purchase for SubscriptionsViewModel. A success posts the
 * returned Purchase to purchaseEvents, and a failure is logged to Crashlytics and signalled with a
 * null value on events.
 */
package app.viewmodel

import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics

import sk.bradedor.btrfly.data.repository.subscriptions.SendResponseError

import result.Result

internal class PurchaseResponseHandler(
    val viewModel: SubscriptionsViewModel,
    val purchaseToken: String
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        if (result is Result.Success<*>) {
            val purchase = result.value as Purchase
            viewModel.purchaseEvents.postValue(purchase)
            // The token leaves pendingPurchaseTokens on success and on failure alike, so an
            // answered token does not stay pending.
            viewModel.pendingPurchaseTokens.remove(purchaseToken)
        } else if (result is Result.Failure<*>) {
            val error = result.error as SendResponseError
            FirebaseCrashlytics.getInstance().log("Network problem: sendPurchaseResponse $error")
            viewModel.events.value = null
            viewModel.pendingPurchaseTokens.remove(purchaseToken)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
