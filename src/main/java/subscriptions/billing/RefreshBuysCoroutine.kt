/*
 * Reads the user's current purchases and reports each one to the backend as a "subscription"
 * response. It then turns off the loading state on the main thread.
 */
package subscriptions.billing

import app.usecase.SendSubscriptionResponseUseCase
import app.viewmodel.PurchaseResponseHandler
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity

suspend fun SubscriptionsActivity.refreshBuys() {
    val queryPurchases = billingManager.queryPurchasesSuspend()
    for (purchase in queryPurchases.purchasesList as List<Purchase>) {
        // Only the first product of each purchase is used as its key.
        val purchaseSku = purchase.products[0]
        // The set is keyed by product id. An id already present is skipped, so a product is not
        // sent again while it stays in the set.
        if (!viewModel.pendingPurchaseTokens.contains(purchaseSku)) {
            viewModel.pendingPurchaseTokens.add(purchaseSku)
            val subResponseParams = SendSubscriptionResponseUseCase.Params(purchase, "subscription")
            viewModel.billingClient.execute(
                subResponseParams,
                PurchaseResponseHandler(viewModel, purchaseSku)
            )
        }
    }
    // setLoading touches the UI, so it is switched to the main thread.
    withContext(Dispatchers.Main) {
        setLoading(false)
    }
}
