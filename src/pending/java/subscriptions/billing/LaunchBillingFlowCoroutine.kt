package subscriptions.billing

import com.android.billingclient.api.BillingFlowParams
import sk.bradedor.btrfly.domain.models.SubscriptionModel
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity

suspend fun SubscriptionsActivity.launchBillingFlow(
    builder: BillingFlowParams.Builder,
    sub: SubscriptionModel
) {
    val queryPurchases = billingManager.queryPurchasesSuspend()
    // Only the first product of each purchase is compared with the requested product.
    val oldSkuPurchase = queryPurchases.purchasesList.find {
        val oldSkuType = it.products[0]
        oldSkuType == sub.product.sku
    }

    // Replace the existing purchase of this product, if there is one
    oldSkuPurchase?.let {
        val purchaseToken = it.purchaseToken
        // The old purchase is replaced with mode 1 (WITH_TIME_PRORATION); building the params
        // throws when the token is empty.
        builder.setSubscriptionUpdateParams(
            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(purchaseToken)
                .setSubscriptionReplacementMode(1)
                .build()
        )
    }
    // Without a matching old purchase the flow launches as a plain new purchase.
    billingManager.launchBillingFlow(this, builder.build())
}
