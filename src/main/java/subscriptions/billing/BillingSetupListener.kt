/*
 * Asks for product details once the billing client has connected. Queries go out only when setup
 * returns response code 0, the library's OK code. It then sends two queries through the
 * BillingController: six renewable plans as subscriptions, and a one-day product as a one-time
 * purchase. Both queries pass their results to the same activity callback.
 */
package subscriptions.billing

import app.billing.BillingController
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import sk.bradedor.btrfly.domain.models.SubscriptionModel
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity

class BillingSetupListener(
    val activity: SubscriptionsActivity,
    val billingManager: BillingController
) : BillingClientStateListener {
    /**
     * A dropped connection is ignored here, and no reconnect is attempted.
     */
    override fun onBillingServiceDisconnected() {}
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any other response code skips both queries, so no product details are requested.
        if (billingResult.responseCode == 0) {
            val renewableList = ArrayList<String>().apply {
                add(SubscriptionModel.Product.BASIC_RENEWABLE_ONE_MONTHS.sku)
                add(SubscriptionModel.Product.BASIC_RENEWABLE_THREE_MONTHS.sku)
                add(SubscriptionModel.Product.BASIC_RENEWABLE_SIX_MONTHS.sku)
                add(SubscriptionModel.Product.VIP_RENEWABLE_ONE_MONTHS.sku)
                add(SubscriptionModel.Product.VIP_RENEWABLE_THREE_MONTHS.sku)
                add(SubscriptionModel.Product.VIP_RENEWABLE_SIX_MONTHS.sku)
            }
            billingManager.querySkuDetails(
                QueryProductDetailsParams.newBuilder().apply {
                    setProductList(with(SubscriptionsActivity) { activity.buildProductParams(renewableList, "subs") })
                }.build(),
                activity::onSkuDetailsResponse
            )

            // The one-day product needs a query of its own because one product-details query
            // cannot mix the "subs" and "inapp" types.
            val products = ArrayList<String>().apply {
                add(SubscriptionModel.Product.BASIC_ONE_DAY.sku)
            }
            billingManager.querySkuDetails(
                QueryProductDetailsParams.newBuilder().apply {
                    setProductList(with(SubscriptionsActivity) { activity.buildProductParams(products, "inapp") })
                }.build(),
                activity::onSkuDetailsResponse
            )
        }
    }
}
