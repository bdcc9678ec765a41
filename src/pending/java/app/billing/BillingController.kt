/*
 * Runs Play Billing operations through billingClient, which init builds by passing this controller
 * to a0_2. Every operation checks o() first and then capability flags read from billingClient. A
 * failure is reported the same way each time: a result from f_2, from r() or from the service is
 * logged through BillingLogFactory.failure with a reason code and an operation code, then
 * delivered to the caller. Work that needs the service goes to billingClient.t with a timeout, an
 * optional fallback task and a handler; when t returns null, r() supplies the result that is
 * reported.
 */
package app.billing

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.fragment.app.a0_2
import app.di.DependencyContainer
import app.dispatch.ChatLiveDataObserver
import app.koin.KoinHost
import app.logging.BillingLogFactory
import app.observers.BaseActivity
import app.shared.BillingResponseListener
import app.shared.BillingServiceConnection
import app.shared.BuyIntentFallback
import app.shared.PurchaseStateListener
import app.shared.PurchasesReceiver
import app.shared.QueryPurchasesCallback
import app.shared.QueryPurchasesFallback
import app.shared.ReceiverCompat
import app.shared.SetupFinishedListener
import app.shared.SkuDetailsFallback
import app.shared.SkuDetailsQuery
import app.shared.SkuDetailsResponseListener
import app.shared.SubscriptionMapper
import app.shared.SubscriptionsQuery
import app.usecase.GetActiveSubscriptionsUseCase2
import app.usecase.SendSubscriptionResponseUseCase
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.f_2
import com.google.android.gms.internal.play_billing.g4_2
import com.google.android.gms.internal.play_billing.s_2
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Each entry point first checks billingClient.o(); when it fails, the result is logged through
 * billingClient.g and handed to the caller's listener, or to billingClient.q in the launch flow,
 * before returning.
 */
class BillingController(context: Context) : PurchaseStateListener, BillingResponseListener,
    KoinHost {

    /**
     * LinkedHashSet keeps insertion order and stores an element once, however often it is added.
     */
    val listeners = LinkedHashSet<Any>()
    val pendingEvents = SendSubscriptionResponseUseCase()
    val eventDispatcher = GetActiveSubscriptionsUseCase2()
    /**
     * Assigned once in init; every method below reads its state field b and its flags.
     */
    val billingClient: a_2

    init {
        // The controller implements PurchaseStateListener and BillingResponseListener and is
        // handed to a0_2 here.
        billingClient = a_2(context, a0_2(this))
    }

    /**
     * When t accepts the task, SkuDetailsQuery or SkuDetailsFallback answers the listener, not
     * this method.
     */
    fun querySkuDetails(
        params: e_2,
        skuDetailsResponseListener: SkuDetailsResponseListener
    ) {
        // When o() is false, the listener gets f_2.j with an empty list at once, logged as reason
        // 2. The second failure argument is constant per method: 7 here, 6 in startConnection, 2
        // in the launch flow and 9 in the purchase query.
        if (!billingClient.o()) {
            val result = f_2.j
            billingClient.g.log(BillingLogFactory.failure(2, 7, result))
            skuDetailsResponseListener.onSkuDetailsResponse(result, ArrayList())
        } else if (!billingClient.q) {
            s_2.e("BillingClient", "Querying product details is not supported.")
            val result = f_2.p
            billingClient.g.log(BillingLogFactory.failure(20, 7, result))
            skuDetailsResponseListener.onSkuDetailsResponse(result, ArrayList())
        } else if (billingClient.t(
                SkuDetailsQuery(billingClient, params, skuDetailsResponseListener),
                30000L,
                SkuDetailsFallback(
                    0,
                    billingClient, skuDetailsResponseListener
                ),
                billingClient.p()
            ) == null
        ) {
            // Reached only when t returns null for the 30000 ms query. Each failure branch hands
            // the listener a fresh empty ArrayList, never null, so callers can iterate it without
            // a check.
            val result = billingClient.r()
            billingClient.g.log(BillingLogFactory.failure(25, 7, result))
            skuDetailsResponseListener.onSkuDetailsResponse(
                result,
                ArrayList()
            )
        }
    }

    /**
     * Calling this again while o() is true does no binding: event 6 is logged and the listener
     * gets f_2.i straight away, so a repeated call only reports f_2.i again.
     */
    fun startConnection(setupFinishedListener: SetupFinishedListener) {
        if (billingClient.o()) {
            s_2.d("BillingClient", "Service connection is valid. No need to re-initialize.")
            billingClient.g.logEvent(BillingLogFactory.event(6))
            setupFinishedListener.onSetupFinished(f_2.i)
            return
        }
        // Failure reason reported to the billing logger when the service cannot be bound
        var reason = 1
        // A call made while connecting gets an error result instead of starting a second bind.
        if (billingClient.b == 1) {
            s_2.e(
                "BillingClient",
                "Client is already in the process of connecting to billing service."
            )
            // This return leaves b at 1, so the bind already started keeps its own
            // BillingServiceConnection, created for that earlier call's listener.
            val result = f_2.d
            billingClient.g.log(BillingLogFactory.failure(37, 6, result))
            setupFinishedListener.onSetupFinished(result)
            return
        }
        // A b of 3 is final. The client cannot reconnect, and only a new instance can.
        if (billingClient.b == 3) {
            s_2.e(
                "BillingClient",
                "Client was already closed and can't be reused. Please create another instance."
            )
            // f_2.j and reason 38; b stays 3 because nothing on this path writes it.
            val result = f_2.j
            billingClient.g.log(BillingLogFactory.failure(38, 6, result))
            setupFinishedListener.onSetupFinished(result)
            return
        }
        // b is set to 1 before the receiver is registered and the service is bound, so a second
        // call arriving meanwhile takes the "already connecting" branch. Every failure path below
        // puts it back to 0, so a later call may retry.
        billingClient.b = 1
        // e holds the receiver and the context to register it on; both are cast, so any other
        // stored type throws ClassCastException.
        val receiverHolder = billingClient.e
        val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        // One receiver and one filter cover both purchase updates and alternative billing
        // broadcasts.
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
        val purchasesReceiver = receiverHolder.receiver as PurchasesReceiver
        val receiverContext = receiverHolder.context as Context
        // isRegistered guards against registering the same receiver twice when startConnection
        // runs again after a failed or dropped connection. The flag is set only after
        // registration.
        if (!purchasesReceiver.isRegistered) {
            // The registered receiver is taken from purchasesReceiver.holder, while the
            // isRegistered flag is kept on purchasesReceiver itself.
            val registrationHolder = purchasesReceiver.holder
            // API 33 and later register through ReceiverCompat; earlier versions use the plain
            // Context call.
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.registerExportedReceiver(
                    receiverContext,
                    registrationHolder.receiver as PurchasesReceiver,
                    intentFilter
                )
            } else {
                receiverContext.registerReceiver(
                    registrationHolder.receiver as PurchasesReceiver,
                    intentFilter
                )
            }
            purchasesReceiver.isRegistered = true
        }
        s_2.d("BillingClient", "Starting in-app billing setup.")
        // The setup listener goes to the connection object. On a successful bind this method
        // returns without calling it, so that callback comes from BillingServiceConnection.
        billingClient.i = BillingServiceConnection(billingClient, setupFinishedListener)
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        intent.setPackage("com.android.vending")
        val queryIntentServices: List<ResolveInfo>? =
            billingClient.f.packageManager.queryIntentServices(intent, 0)
        // The reason codes separate the failure cases. 41 means no service resolved. 40 means a
        // service resolved but its package was not com.android.vending or it had no name. 39 means
        // bindService returned false. A resolved entry with a null serviceInfo keeps the initial
        // 1.
        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            // Only the first resolved service is used; any further matches are ignored.
            val serviceInfo: ServiceInfo? = queryIntentServices[0].serviceInfo
            if (serviceInfo != null) {
                val packageName: String? = serviceInfo.packageName
                val serviceName: String? = serviceInfo.name
                // setPackage already limits resolution to the Play Store, and the resolved package
                // is checked again before binding.
                if ("com.android.vending" == packageName && serviceName != null) {
                    val componentName = ComponentName(packageName, serviceName)
                    // bindService needs an explicit intent on current Android versions, so the
                    // resolved component is set on a copy of the query intent.
                    val bindIntent = Intent(intent)
                    bindIntent.component = componentName
                    // c is sent as playBillingLibraryVersion, the same key and value the launch
                    // flow later writes into its request bundle.
                    bindIntent.putExtra(
                        "playBillingLibraryVersion",
                        billingClient.c
                    )
                    // A true result returns with b still 1, which keeps later calls in the
                    // connecting branch above until b is changed elsewhere.
                    if (billingClient.f.bindService(bindIntent, billingClient.i, 1)) {
                        s_2.d(
                            "BillingClient",
                            "Service was bonded successfully."
                        )
                        return
                    }
                    s_2.e("BillingClient", "Connection to Billing service is blocked.")
                    reason = 39
                } else {
                    s_2.e(
                        "BillingClient",
                        "The device doesn't have valid Play Store."
                    )
                    reason = 40
                }
            }
        } else {
            reason = 41
        }
        // Reached only when no bind was started. The setup listener gets f_2.c together with the
        // reason code found above.
        billingClient.b = 0
        s_2.d("BillingClient", "Billing service unavailable on device.")
        val result = f_2.c
        billingClient.g.log(BillingLogFactory.failure(reason, 6, result))
        // For example, on a device where nothing resolves the bind intent, the method ends here
        // with reason 41, b back at 0 and f_2.c for the listener; a later call runs the whole
        // setup again.
        setupFinishedListener.onSetupFinished(result)
    }

    /**
     * Checks billingFlowParams against the client's flags, builds the request bundle, runs the
     * request through t and starts ProxyBillingActivity with the returned BUY_INTENT. No listener
     * is passed in: every failure goes to billingClient.q. The checks run in a fixed order, so the
     * first one that fails decides the logged reason.
     */
    fun launchBillingFlow(activity: BaseActivity, billingFlowParams: b_2) {
        if (!billingClient.o()) {
            val result = f_2.j
            billingClient.g.log(BillingLogFactory.failure(2, 2, result))
            billingClient.q(result)
            return
        }
        val skuDetailsList = ArrayList<Any?>()
        // The SkuDetails list f is copied into a new list before it is read.
        skuDetailsList.addAll(billingFlowParams.f)
        val productDetailsParamsList = billingFlowParams.e
        val skuIterator = skuDetailsList.iterator()
        // Only the first element of each list is taken; the cast fails for an element of another
        // type.
        val firstSkuDetails = (if (skuIterator.hasNext()) skuIterator.next() else null) as SkuDetails?
        val productIterator = productDetailsParamsList.iterator()
        val firstProductParams =
            (if (productIterator.hasNext()) productIterator.next() else null) as b_2.b_3?
        // Launching with SkuDetails is not supported; only product details params are handled
        if (firstSkuDetails != null) {
            throw NullPointerException()
        }
        // The flow needs at least one product params entry; an empty list fails here. Later code
        // relies on this, so productDetailsParamsList.size - 1 is never negative.
        val firstProduct = firstProductParams!!.a
        // The request tasks receive the first product's id c and type d; later products reach only
        // the bundle.
        val productId: String? = firstProduct.c
        val productType: String? = firstProduct.d
        // Subscription purchases need j support. The check uses the first product's type only.
        if (productType == "subs" && !billingClient.j) {
            // For example, a first product of type subs with j false ends here with reason 9 and
            // f_2.l, before the extra-params check.
            s_2.e("BillingClient", "Current client doesn't support subscriptions.")
            val result = f_2.l
            billingClient.g.log(BillingLogFactory.failure(9, 2, result))
            billingClient.q(result)
            return
        }
        val subscriptionUpdateParams = billingFlowParams.d
        // Extra params count as present when any of these is set: account id b, profile id c,
        // update field b, proration fields c or d, flag a or flag g. The oldSkuPurchaseToken field
        // d.a is not part of this test.
        val hasExtraParams =
            !(billingFlowParams.b == null && billingFlowParams.c == null &&
                subscriptionUpdateParams.b == null && subscriptionUpdateParams.c == 0 &&
                subscriptionUpdateParams.d == 0 && !billingFlowParams.a && !billingFlowParams.g)
        // For example, a non-null accountId b with l false stops here with reason 18 and f_2.f.
        if (hasExtraParams && !billingClient.l) {
            s_2.e("BillingClient", "Current client doesn't support extra params for buy intent.")
            val result = f_2.f
            billingClient.g.log(BillingLogFactory.failure(18, 2, result))
            billingClient.q(result)
            return
        }
        if (skuDetailsList.size > 1 && !billingClient.p) {
            s_2.e("BillingClient", "Current client doesn't support multi-item purchases.")
            val result = f_2.n
            billingClient.g.log(BillingLogFactory.failure(19, 2, result))
            billingClient.q(result)
            return
        }
        // The !! above already required at least one product, so on this path the test reduces to
        // q alone.
        if (!productDetailsParamsList.isEmpty() && !billingClient.q) {
            s_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.")
            val result = f_2.p
            billingClient.g.log(BillingLogFactory.failure(20, 2, result))
            billingClient.q(result)
            return
        }
        // BuyIntentFallback receives only the product id and type. This branch runs only when l is
        // false, and in that case any extra params were already rejected above, so no extras are
        // dropped.
        val extraParamsSupported = billingClient.l
        // Handler d goes to t on both branches as the fourth argument, in the slot where
        // querySkuDetails passes p().
        val handler: Handler = billingClient.d
        // future is assigned on both branches below, so it is always set before the wait.
        val future: Future<*>
        // With l true, the full bundle is built and sent through SubscriptionMapper; with l false,
        // only BuyIntentFallback runs.
        if (extraParamsSupported) {
            // The flags m and t are read once here and decide whether the two enable flags go into
            // the bundle; m also takes part in the version choice below.
            val pendingPurchasesEnabled: Boolean = billingClient.m
            val alternativeBillingEnabled: Boolean = billingClient.t
            val bundle = Bundle()
            bundle.putString(
                "playBillingLibraryVersion",
                billingClient.c
            )
            // The update params d supply the proration mode, the old purchase token and the
            // original transaction id.
            val updateParams = billingFlowParams.d
            // Only one prorationMode is written, and d takes precedence over c. For example, d = 0
            // and c = 2 write 2, while d = 5 and c = 2 write 5.
            if (updateParams.d != 0) {
                bundle.putInt(
                    "prorationMode",
                    updateParams.d
                )
            } else if (updateParams.c != 0) {
                bundle.putInt(
                    "prorationMode",
                    updateParams.c
                )
            }
            // TextUtils.isEmpty treats null and an empty string alike, so only non-empty ids enter
            // the bundle.
            if (!TextUtils.isEmpty(billingFlowParams.b)) {
                bundle.putString("accountId", billingFlowParams.b)
            }
            if (!TextUtils.isEmpty(billingFlowParams.c)) {
                bundle.putString(
                    "obfuscatedProfileId",
                    billingFlowParams.c
                )
            }
            // Only a true g writes isOfferPersonalizedByDeveloper; false leaves the key out rather
            // than writing false.
            if (billingFlowParams.g) {
                bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
            }
            if (!TextUtils.isEmpty(null as String?)) {
                bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(null as String?)))
            }
            if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a)
            }
            if (!TextUtils.isEmpty(null as String?)) {
                bundle.putString("oldSkuPurchaseId", null as String?)
            }
            // originalExternalTransactionId comes from the update params' b, the same field
            // hasExtraParams tests.
            if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                bundle.putString("originalExternalTransactionId", billingFlowParams.d.b)
            }
            if (!TextUtils.isEmpty(null as String?)) {
                bundle.putString("paymentsPurchaseParams", null as String?)
            }
            // Both enable flags follow the same rule: written as true or not at all.
            if (pendingPurchasesEnabled) {
                bundle.putBoolean("enablePendingPurchases", true)
            }
            if (alternativeBillingEnabled) {
                bundle.putBoolean("enableAlternativeBilling", true)
            }
            if (!skuDetailsList.isEmpty()) {
                val skuDetailsTokens = ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                val skuIterator2 = skuDetailsList.iterator()
                if (skuIterator2.hasNext()) {
                    skuIterator2.next() as SkuDetails
                    throw NullPointerException()
                }
                if (!skuDetailsTokens.isEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                }
                if (skuDetailsList.size > 1) {
                    val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                    val size = skuDetailsList.size
                    if (1 < size) {
                        skuDetailsList[1] as SkuDetails
                        throw NullPointerException()
                    }
                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                }
            } else {
                // Product path: the capacities leave out entry 0, which is sent as productId
                // rather than in additionalSkus.
                val additionalSkus = ArrayList<String>(productDetailsParamsList.size - 1)
                val additionalSkuTypes = ArrayList<String>(productDetailsParamsList.size - 1)
                val skuDetailsTokens = ArrayList<String>()
                val offerTokens = ArrayList<String>()
                val serializedDocIds = ArrayList<String>()
                var index = 0
                // An offer token is added for every entry, so SKU_OFFER_ID_TOKEN_LIST stays
                // index-aligned with the product list. skuDetailsTokens and the doc ids skip empty
                // values, so they need not line up. Entry 0 is the primary product sent as
                // productId, and only later entries go to additionalSkus. For example, three
                // products give three offer tokens and two additional SKUs.
                while (index < productDetailsParamsList.size) {
                    // Each entry is cast to b_2.b_3, so an entry of another type throws
                    // ClassCastException.
                    val productParams = productDetailsParamsList[index] as b_2.b_3
                    val product = productParams.a
                    if (!product.f.isEmpty()) {
                        skuDetailsTokens.add(product.f)
                    }
                    offerTokens.add(productParams.b)
                    val serializedDocId: String? = product.g
                    if (!TextUtils.isEmpty(serializedDocId)) {
                        serializedDocIds.add(serializedDocId!!)
                    }
                    // For example, products A and B with f values x and empty give
                    // skuDetailsTokens [x], two offer tokens, and additionalSkus holding only B's
                    // c.
                    if (index > 0) {
                        additionalSkus.add((productDetailsParamsList[index] as b_2.b_3).a.c)
                        additionalSkuTypes.add((productDetailsParamsList[index] as b_2.b_3).a.d)
                    }
                    index++
                }
                bundle.putStringArrayList(
                    "SKU_OFFER_ID_TOKEN_LIST",
                    offerTokens
                )
                if (!skuDetailsTokens.isEmpty()) {
                    bundle.putStringArrayList(
                        "skuDetailsTokens",
                        skuDetailsTokens
                    )
                }
                // The doc id list is written only when at least one product had a non-empty g.
                if (!serializedDocIds.isEmpty()) {
                    bundle.putStringArrayList(
                        "SKU_SERIALIZED_DOCID_LIST",
                        serializedDocIds
                    )
                }
                // The two additional lists are filled together, so one test covers both; a single
                // product writes neither key.
                if (!additionalSkus.isEmpty()) {
                    bundle.putStringArrayList(
                        "additionalSkus",
                        additionalSkus
                    )
                    bundle.putStringArrayList(
                        "additionalSkuTypes",
                        additionalSkuTypes
                    )
                }
            }
            // SKU_OFFER_ID_TOKEN_LIST is always written on the product path, so that path also
            // needs n support.
            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.n) {
                // Reason 21 with f_2.o: with n false, no product-based launch gets past this
                // point.
                val result = f_2.o
                billingClient.g.log(BillingLogFactory.failure(21, 2, result))
                billingClient.q(result)
                return
            }
            if (firstSkuDetails != null) {
                throw NullPointerException()
            }
            val product = firstProductParams.a
            val hasSkuPackageName: Boolean
            // hasSkuPackageName feeds the request version choice below, so it must be set before
            // requestVersion is computed.
            if (!TextUtils.isEmpty(product.b.optString("packageName"))) {
                // optString returns an empty string when packageName is missing from the product's
                // JSON b, and isEmpty treats that as absent.
                bundle.putString("skuPackageName", product.b.optString("packageName"))
                hasSkuPackageName = true
            } else {
                hasSkuPackageName = false
            }
            if (!TextUtils.isEmpty(null as String?)) {
                bundle.putString("accountName", null as String?)
            }
            // The caller's own launch intent is searched for a PROXY_PACKAGE extra; a null intent
            // is only logged, and the launch goes on.
            val intent: Intent? = activity.intent
            if (intent == null) {
                s_2.e("BillingClient", "Activity's intent is null.")
            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                bundle.putString("proxyPackage", proxyPackage)
                // A proxy package that is not installed still gets a version entry, the fixed text
                // package not found, and the launch continues.
                try {
                    bundle.putString(
                        "proxyPackageVersion",
                        billingClient.f.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    bundle.putString(
                        "proxyPackageVersion",
                        "package not found"
                    )
                }
            }
            // The first matching capability decides the version: product details with q, then a
            // package name with o, then m, otherwise the lowest value.
            val requestVersion: Int =
                if (billingClient.q && !productDetailsParamsList.isEmpty()) {
                    // For example, q true with products gives 17 even when a package name is
                    // present; q false with o true and a package name gives 15; neither of those
                    // with m true gives 9.
                    17
                } else if (billingClient.o && hasSkuPackageName) {
                    15
                } else if (billingClient.m) {
                    9
                } else {
                    6
                }
            // SubscriptionMapper gets the chosen version, the first product's id and type, the
            // params and the bundle; null is passed where querySkuDetails passes a fallback task.
            future =
                billingClient.t(
                    SubscriptionMapper(
                        billingClient,
                        requestVersion,
                        productId,
                        productType,
                        billingFlowParams,
                        bundle
                    ),
                    5000L,
                    null,
                    handler
                )
        } else {
            future = billingClient.t(
                BuyIntentFallback(
                    billingClient,
                    productId,
                    productType
                ),
                5000L,
                null,
                handler
            )
        }
        // The wait and the start of ProxyBillingActivity share one try, so a failure in either
        // ends in the catches below.
        try {
            // This blocks the calling thread for up to 5000 ms. A timeout or cancellation is
            // reported as f_2.k with reason 4, and any other exception as f_2.j with reason 5.
            val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
            val responseCode: Int = s_2.a(response, "BillingClient")
            val debugMessage = s_2.c(response, "BillingClient")
            // Only 0 reaches the purchase screen; any other code ends the flow here.
            if (responseCode != 0) {
                s_2.e(
                    "BillingClient",
                    "Unable to buy item, Error response code: " + responseCode
                )
                // A non-zero code from the service is passed on unchanged in a new result, with
                // its debug message.
                val billingResult = c_2()
                billingResult.a = responseCode
                billingResult.b = debugMessage
                billingClient.g.log(BillingLogFactory.failure(3, 2, billingResult))
                billingClient.q(billingResult)
                return
            }
            // The method ends once ProxyBillingActivity is started; the purchase outcome does not
            // come back through this call.
            val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
            // response is non-null here only if s_2.a returned 0 for it; the error path above has
            // already returned. The BUY_INTENT is carried to ProxyBillingActivity, which is
            // started from the caller's activity.
            val buyIntent: PendingIntent? = response!!.getParcelable("BUY_INTENT")
            proxyIntent.putExtra("BUY_INTENT", buyIntent)
            activity.startActivity(proxyIntent)
        } catch (e: TimeoutException) {
            s_2.f(
                "BillingClient",
                "Time out while launching billing flow. Try to reconnect",
                e
            )
            val result = f_2.k
            billingClient.g.log(BillingLogFactory.failure(4, 2, result))
            billingClient.q(result)
        } catch (e: CancellationException) {
            // This handler has to stay ahead of the general one below: CancellationException is an
            // IllegalStateException, so that handler would otherwise report it as reason 5.
            s_2.f(
                "BillingClient",
                "Time out while launching billing flow. Try to reconnect",
                e
            )
            val result = f_2.k
            billingClient.g.log(BillingLogFactory.failure(4, 2, result))
            billingClient.q(result)
        } catch (e: Exception) {
            s_2.f(
                "BillingClient",
                "Exception while launching billing flow. Try to reconnect",
                e
            )
            // This covers the remaining failures, for example the ExecutionException that
            // future.get throws when the request task itself failed.
            val result = f_2.j
            billingClient.g.log(BillingLogFactory.failure(5, 2, result))
            billingClient.q(result)
        }
    }

    /**
     * Only the "subs" type is queried. callback completes observer, and the method suspends until
     * that happens.
     */
    suspend fun queryPurchasesSuspend(): Any? {
        // Every failure branch below completes callback before awaitResult runs; only the t branch
        // leaves completion to SubscriptionsQuery or QueryPurchasesFallback.
        val observer = ChatLiveDataObserver<Any?>(null)
        val callback = QueryPurchasesCallback(observer)
        // Same o() gate as the other entry points, logged with operation code 9; the callback gets
        // f_2.j together with play_billing b_2.e.
        if (!billingClient.o()) {
            val billingResult = f_2.j
            billingClient.g.log(BillingLogFactory.failure(2, 9, billingResult))
            g4_2.b
            callback.complete(billingResult, com.google.android.gms.internal.play_billing.b_2.e)
        } else if (TextUtils.isEmpty("subs")) {
            s_2.e("BillingClient", "Please provide a valid product type.")
            val billingResult = f_2.e
            billingClient.g.log(BillingLogFactory.failure(50, 9, billingResult))
            g4_2.b
            callback.complete(billingResult, com.google.android.gms.internal.play_billing.b_2.e)
        } else if (billingClient
                .t(
                    SubscriptionsQuery(billingClient, "subs", callback),
                    30000L,
                    QueryPurchasesFallback(billingClient, callback),
                    billingClient.p()
                ) == null
        ) {
            // Reason 25 with r(), as in querySkuDetails; the query itself is given 30000 ms.
            val billingResult = billingClient.r()
            billingClient.g.log(BillingLogFactory.failure(25, 9, billingResult))
            g4_2.b
            callback.complete(billingResult, com.google.android.gms.internal.play_billing.b_2.e)
        }
        // The return type is Any?, so callers cast the completed value themselves.
        return observer.awaitResult()
    }

    /**
     * The container is looked up through KoinLocator on every call rather than stored.
     */
    override fun getKoin(): DependencyContainer {
        return KoinHost.KoinLocator.requireKoin()
    }
}
