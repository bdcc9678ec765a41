/*
 * Finishes a purchase flow once a result arrives. On success, the first product id of the Purchase
 * decides the next step. The three boost products and the one-day basic plan are consumed, so they
 * can be bought again. Any other product is acknowledged if it is purchased and not yet
 * acknowledged. Both steps run asynchronously on the controller's billingClient, with the
 * controller as listener. On both success and failure, the listener stored under pendingKey is
 * removed.
 */
package app.billing

import result.Result
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import sk.bradedor.btrfly.data.repository.subscriptions.SendResponseError
import sk.bradedor.btrfly.domain.models.InApp
import sk.bradedor.btrfly.domain.models.SubscriptionModel

class PurchaseResultHandler(
    private val controller: BillingController,
    private val pendingKey: String,
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        if (result is Result.Success<*>) {
            val purchase = result.value as Purchase
            val sku = purchase.products[0]
            val consumable = sku == InApp.BOOST_1.sku ||
                sku == InApp.BOOST_5.sku ||
                sku == InApp.BOOST_10.sku ||
                sku == SubscriptionModel.Product.BASIC_ONE_DAY.sku
            if (consumable) {
                consumePurchase(purchase)
            } else if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                acknowledgePurchase(purchase)
            }
            controller.listeners.remove(pendingKey)
        } else if (result is Result.Failure<*>) {
            val sendResponseError = result.error as SendResponseError
            controller.listeners.remove(pendingKey)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    private fun consumePurchase(purchase: Purchase) {
        // requireNotNull throws IllegalArgumentException with this message if the token is null,
        // before any billing call is made.
        val token = requireNotNull(purchase.purchaseToken) { "Purchase token must be set" }
        // The controller hears the result through onConsumeResponse.
        controller.billingClient.consumeAsync(
            ConsumeParams.newBuilder().setPurchaseToken(token).build(),
            controller,
        )
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        val token = requireNotNull(purchase.purchaseToken) { "Purchase token must be set" }
        // The controller hears the result through onAcknowledgePurchaseResponse.
        controller.billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build(),
            controller,
        )
    }
}
