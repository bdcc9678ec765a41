package subscriptions.billing

import android.text.TextUtils
import com.android.billingclient.api.b_2
import sk.bradedor.btrfly.domain.models.SubscriptionModel
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity

suspend fun SubscriptionsActivity.launchBillingFlow(
    builder: b_2.a_2,
    sub: SubscriptionModel
) {
    val queryPurchases = billingManager.queryPurchasesSuspend()
    // Only the first product of each purchase is compared with the requested product.
    val oldSkuPurchase = queryPurchases.purchasesList.find {
        val oldSkuType = it.a()[0]
        oldSkuType == sub.product.sku
    }

    // Replace the existing purchase of this product, if there is one
    oldSkuPurchase?.let {
        val purchaseToken = it.b()
        // Exactly one of token or external transaction id must be present; with no external id the
        // token alone decides, so an empty token throws.
        val i = if (TextUtils.isEmpty(purchaseToken) && TextUtils.isEmpty(null)) 0 else 1
        val id = !TextUtils.isEmpty(null)
        if (i != 0 && id)
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        if (i == 0 && !id)
            throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")

        val subParamsBuilder = b_2.c_2()

        subParamsBuilder.a = purchaseToken
        // These mode values are copied field by field into the built parameters, which become the
        // replacement settings for the flow.
        subParamsBuilder.c = 1
        subParamsBuilder.d = 0
        subParamsBuilder.b = null

        val builtParams = b_2.c_2.a_2()
        builtParams.a = subParamsBuilder.a
        builtParams.d = subParamsBuilder.c
        builtParams.e = subParamsBuilder.d
        builtParams.b = subParamsBuilder.b
        builder.b = builtParams
    }
    // Without a matching old purchase the flow launches as a plain new purchase.
    billingManager.launchBillingFlow(this, builder.a())
}
