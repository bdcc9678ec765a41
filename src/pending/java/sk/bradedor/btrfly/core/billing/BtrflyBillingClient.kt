/*
 * Wraps a Play Billing client so that purchases are reported through SendPurchaseResponseUseCase
 * and then finished with the store. The purchases-updated listener passes each purchase to
 * sendPurchaseResponse. When the report succeeds, that calls setConsumed, which either consumes
 * the token or acknowledges a subscription. Both store callbacks then re-run
 * GetActiveSubscriptionsUseCase. The set of in-progress SKUs is shared between the listener and
 * the use-case callbacks, and the remaining public methods forward directly to the wrapped client.
 */
package sk.bradedor.btrfly.core.billing

import android.content.Context
import arrow.core.Either
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.koin.standalone.KoinComponent
import sk.bradedor.btrfly.core.arch.BaseActivity
import sk.bradedor.btrfly.domain.models.InApp
import sk.bradedor.btrfly.domain.models.SubscriptionModel
import sk.bradedor.btrfly.domain.usecase.GetActiveSubscriptionsUseCase
import sk.bradedor.btrfly.domain.usecase.SendPurchaseResponseUseCase

class BtrflyBillingClient(val context: Context) : ConsumeResponseListener, AcknowledgePurchaseResponseListener, KoinComponent {

    /**
     * Holds the SKUs whose report is still running. A duplicate update for the same SKU is dropped
     * until that report finishes, whether it succeeds or fails.
     */
    private val purchasesInProgress = mutableSetOf<String>()
    private val sendPurchaseResponse = SendPurchaseResponseUseCase()
    private val getActiveSubscriptions = GetActiveSubscriptionsUseCase()

    private var billingClient: BillingClient
    init {
        // Only an OK result with a non-empty list is handled, so cancelled, failed or empty
        // updates do nothing.
        val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null
                && purchases.isNotEmpty()) {
                for (purchase in purchases) sendPurchaseResponse(purchase)
            }
        }
        // Pending purchases are enabled, so the listener can also receive purchases that are not
        // yet paid. setConsumed acknowledges only those in the PURCHASED state.
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    private fun sendPurchaseResponse(purchaseResponse: Purchase) {
        val sku = purchaseResponse.sku
        // For example, if two updates for one boost SKU arrive before the first report returns,
        // the second stops here and is not sent.
        if (purchasesInProgress.contains(sku)) return
        purchasesInProgress.add(sku)
        // The same "subscription" label is sent for every purchase, including consumable boosts.
        sendPurchaseResponse.subscribe(SendPurchaseResponseUseCase.Params(purchaseResponse, "subscription")) {
            // Left frees the SKU so a later update can retry, and nothing is consumed or
            // acknowledged. Right carries the purchase to finish with the store.
            when (it) {
                is Either.Left -> purchasesInProgress.remove(sku)
                is Either.Right -> {
                    setConsumed(it.b)
                    purchasesInProgress.remove(sku)
                }
            }
        }
    }

    private fun setConsumed(purchase: Purchase) {
        // The three boost items and the one-day basic product are consumed, so they can be bought
        // again. Every other SKU is treated as a subscription.
        when(purchase.sku) {
            InApp.BOOST_1.sku, InApp.BOOST_5.sku, InApp.BOOST_10.sku, SubscriptionModel.Product.BASIC_ONE_DAY.sku -> {
                billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(), this)
            }
            else -> {// Subscription
                // Pending or already acknowledged purchases are skipped, so no store call and no
                // refresh follow.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
                }
            }
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // The billing result is not checked, so active subscriptions are refreshed after any
        // consume outcome, and the result is ignored.
        getActiveSubscriptions.subscribe(GetActiveSubscriptionsUseCase.Params()) {}
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Like the consume callback, this refreshes regardless of the acknowledge result.
        getActiveSubscriptions.subscribe(GetActiveSubscriptionsUseCase.Params()) {}
    }

    fun queryPurchaseHistoryAsync(subs: String, any: PurchaseHistoryResponseListener) {
        // The first argument is passed through as the SKU type.
        billingClient.queryPurchaseHistoryAsync(subs, any)
    }

    fun startConnection(billingClientStateListener: BillingClientStateListener) {
        billingClient.startConnection(billingClientStateListener)
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listenerSkuDetailsResponseListener: SkuDetailsResponseListener) {
        billingClient.querySkuDetailsAsync(params, listenerSkuDetailsResponseListener)
    }

    fun endConnection() {
        billingClient.endConnection()
    }

    fun isReady(): Boolean {
        return billingClient.isReady
    }

    fun queryPurchases(subs: String): Purchase.PurchasesResult {
        return billingClient.queryPurchases(subs)
    }

    fun launchBillingFlow(activity: BaseActivity, flowParams: BillingFlowParams): BillingResult {
        // The returned result only reports whether the flow started. The purchase itself arrives
        // later through the purchases-updated listener.
        return billingClient.launchBillingFlow(activity, flowParams)
    }
}
