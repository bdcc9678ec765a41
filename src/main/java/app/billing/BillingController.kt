package app.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.observers.BaseActivity
import app.usecase.GetActiveSubscriptionsUseCase2
import app.usecase.SendSubscriptionResponseUseCase
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import sk.bradedor.btrfly.domain.models.InApp

/**
 * Wraps the Play billing client. Every purchase update is sent to the backend, then consumed or
 * acknowledged (see PurchaseResultHandler); consume and acknowledge results refresh the active
 * subscriptions.
 */
class BillingController(context: Context) : ConsumeResponseListener, AcknowledgePurchaseResponseListener,
    KoinComponent {

    val listeners = LinkedHashSet<Any>()
    val pendingEvents = SendSubscriptionResponseUseCase()
    val eventDispatcher = GetActiveSubscriptionsUseCase2()
    val billingClient: BillingClient

    init {
        // Pending purchases must be enabled or the builder rejects the client.
        billingClient = BillingClient.newBuilder(context)
            .setListener(PurchasesUpdatedListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (purchase in purchases) sendPurchaseResponse(purchase)
                }
            })
            .enablePendingPurchases()
            .build()
    }

    /**
     * Google Play can report the same purchase more than once; a SKU already being sent is
     * skipped. PurchaseResultHandler removes the key when the backend answers.
     */
    private fun sendPurchaseResponse(purchase: Purchase) {
        val sku = purchase.products[0]
        if (!listeners.add(sku)) return
        pendingEvents.execute(
            SendSubscriptionResponseUseCase.Params(purchase, "subscription"),
            PurchaseResultHandler(this, sku)
        )
    }

    /**
     * The token is ignored. Any consume response, whatever its result, triggers a fresh fetch
     * of active subscriptions.
     */
    override fun onConsumeResponse(
        billingResult: BillingResult,
        text: String
    ) {
        this.eventDispatcher
            .execute(
                GetActiveSubscriptionsUseCase2.Params(true)
            ) { result ->

            }
    }

    /**
     * Like onConsumeResponse, every acknowledge response triggers a fetch of active
     * subscriptions, regardless of its code.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        this.eventDispatcher
            .execute(
                GetActiveSubscriptionsUseCase2.Params(true)
            ) { result ->

            }
    }

    fun querySkuDetails(
        params: QueryProductDetailsParams,
        skuDetailsResponseListener: ProductDetailsResponseListener
    ) {
        billingClient.queryProductDetailsAsync(params, skuDetailsResponseListener)
    }

    fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        billingClient.queryPurchaseHistoryAsync(skuType, listener)
    }

    fun startConnection(setupFinishedListener: BillingClientStateListener) {
        billingClient.startConnection(setupFinishedListener)
    }

    /**
     * Connects, then loads the boost products (BOOST_1, BOOST_5, BOOST_10, in that order) and
     * hands them to onDone on the main thread. Nothing is called back when setup fails.
     */
    fun invokeOnDone(onDone: (List<ProductDetails>) -> Unit) {
        startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                val skus = listOf(InApp.BOOST_1.sku, InApp.BOOST_5.sku, InApp.BOOST_10.sku)
                val products = skus.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                }
                querySkuDetails(
                    QueryProductDetailsParams.newBuilder().setProductList(products).build()
                ) { _, productDetailsList ->
                    val ordered = skus.mapNotNull { sku ->
                        productDetailsList.find { it.productId == sku }
                    }
                    Handler(Looper.getMainLooper()).post { onDone(ordered) }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    fun launchBillingFlow(activity: BaseActivity, billingFlowParams: BillingFlowParams): BillingResult {
        return billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Only the "subs" type is queried; the method suspends until the purchases arrive.
     */
    suspend fun queryPurchasesSuspend(): PurchasesResult = suspendCancellableCoroutine { continuation ->
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, purchases ->
            continuation.resume(PurchasesResult(billingResult, purchases))
        }
    }

    /** The outcome of queryPurchasesSuspend. */
    data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
