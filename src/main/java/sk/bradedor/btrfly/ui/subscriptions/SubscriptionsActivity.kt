/*
 * Shows three purchase pages in a ViewPager2 and drives Play Billing purchases from them. onCreate
 * starts the billing connection with a BillingSetupListener, whose product queries report back to
 * onSkuDetailsResponse. That method merges the results into productDetails, keyed by product id,
 * and installs a pager adapter that builds each page from that map. The view model's events
 * connect the pages to billing: productDetailsEvents launches the purchase flow, and
 * sendResponseEvents queries subscription history and then calls refreshBuys. The loading LiveData
 * controls the progress view, and it is set back to false after details arrive and after consume
 * or acknowledge callbacks.
 */
package sk.bradedor.btrfly.ui.subscriptions

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.observers.BaseActivity
import app.billing.BillingController
import livedata.observeWith
import subscription.OneDayFragment
import subscription.PremiumFragment
import subscription.VipFragment
import subscriptions.billing.BillingSetupListener
import subscriptions.billing.PageSelectedListener
import subscriptions.billing.refreshBuys
import app.viewmodel.SubscriptionsViewModel

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.QueryProductDetailsParams

import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

import sk.bradedor.btrfly.domain.models.SubscriptionModel
import sk.simpleoffice.btrfly.app.R

class SubscriptionsActivity : BaseActivity(), ConsumeResponseListener, AcknowledgePurchaseResponseListener {

    companion object {
        const val START_PAGE = 0

        /**
         * New entries overwrite existing ones with the same id, and entries from earlier queries
         * are kept. Both UI updates can be made from a billing callback thread, because they go
         * through runOnUiThread and postValue.
         */
        fun SubscriptionsActivity.storeProductDetails(list: ArrayList<ProductDetails>) {
            list.forEach { productDetails[it.productId] = it }
            runOnUiThread { setLoading(false) }
            viewModel.loading.postValue(false)
        }

        // One product query entry per product id, all of the given product type
        fun SubscriptionsActivity.buildProductParams(list: ArrayList<String>, prodSecType: String) = list.mapTo(ArrayList()) { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(prodSecType)
                .build()
        }
    }

    override val viewModel: SubscriptionsViewModel by lazy { ViewModelProvider(this).get(SubscriptionsViewModel::class.java) }
    /**
     * The adapter holds this same map instance, so it sees any details added to the map after the
     * adapter is created.
     */
    var productDetails: LinkedHashMap<String, ProductDetails> = LinkedHashMap()
    override val isDefaultThemeEnabled: Boolean = false
    override fun setLoading(show: Boolean) {
        // Called directly and through the loading observer; the view is set to GONE rather than
        // INVISIBLE, so it takes no layout space when hidden.
        findViewById<View>(R.id.progress).visibility = if (show) ProgressBar.VISIBLE else ProgressBar.GONE
    }

    /**
     * Resolved through Koin on first access; the synchronized lazy makes billing callback threads
     * and the main thread share one instance.
     */
    val billingManager: BillingController by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
        get()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscriptions)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }
        // postValue delivers the value later on the main thread, so the observer registered on the
        // next line still receives this false.
        viewModel.loading.postValue(false)
        viewModel.loading.observeWith(this) { setLoading(it) }
        viewModel.productDetailsEvents.observeWith(this) { product ->
            product ?: return@observeWith
            // One-time products bring their offer token; a subscription uses its first offer.
            val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
            // If the product has no subscription offers, no offer token is set.
            product.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
            billingManager.launchBillingFlow(
                this,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
            )
        }
        viewModel.sendResponseEvents.observeWith(this) {
            // The result code and the history list are both ignored. refreshBuys runs in
            // lifecycleScope, so it is cancelled if the activity is destroyed.
            setLoading(true)
            // Once the history is in, the owned purchases are sent again, which clears loading.
            billingManager.queryPurchaseHistoryAsync("subs", PurchaseHistoryResponseListener { _, _ ->
                lifecycleScope.launch { refreshBuys() }
            })
        }
        // Starts an empty map before connecting, so this connection's query results are the only
        // entries the map collects.
        productDetails = LinkedHashMap()
        billingManager.startConnection(BillingSetupListener(this, billingManager))
    }

    /**
     * Called for each product details query started by BillingSetupListener: keeps the details and
     * shows the pages for them.
     */
    fun onSkuDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        // The list is copied, so the caller's list is not kept.
        storeProductDetails(ArrayList(list))
        runOnUiThread {
            val viewPager = findViewById<ViewPager2>(R.id.viewPager)
            // The page listener is added with the first adapter only.
            val firstAdapter = viewPager.adapter == null
            // A new adapter is installed on every response, so the pages are recreated from the
            // map as it stands after this merge.
            viewPager.adapter = SubscriptionPagerAdapter(this, productDetails)
            if (firstAdapter) viewPager.registerOnPageChangeCallback(PageSelectedListener(this))
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // A response code of 0 is BillingResponseCode.OK. Loading is cleared whatever the result.
        if (billingResult.responseCode == 0){ showSnackbar("Purchase completed")}
        viewModel.loading.postValue(false)
    }
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == 0){ showSnackbar("Purchase completed")}
        viewModel.loading.postValue(false)
    }

    /**
     * Always has three pages: position 0 is the basic renewable plans, 1 is the one-day product,
     * and any other position is the VIP plans.
     */
    inner class SubscriptionPagerAdapter(activity: SubscriptionsActivity, subscriptions: LinkedHashMap<String, ProductDetails>): FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
        val subscriptions: Map<String, ProductDetails> = subscriptions
        override fun getItemCount(): Int = 3
        override fun createFragment(position: Int): Fragment {
            // Each time a page is created, the view model receives the current map.
            viewModel.productDetailsById = subscriptions
            return when(position) {
                0 -> PremiumFragment().apply {
                    // The map is keyed by productId, so each lookup returns the sku itself when
                    // its details are loaded, and null when they are not.
                    val oneMonth = subscriptions[SubscriptionModel.Product.BASIC_RENEWABLE_ONE_MONTHS.sku]?.productId
                    val threeMonths = subscriptions[SubscriptionModel.Product.BASIC_RENEWABLE_THREE_MONTHS.sku]?.productId
                    val sixMonth = subscriptions[SubscriptionModel.Product.BASIC_RENEWABLE_SIX_MONTHS.sku]?.productId
                    arguments = Bundle().apply {
                        // arrayListOf keeps nulls, so the list always holds three entries in the
                        // order one, three, six months. For example, if only the three-month
                        // details are missing, the list is [one-month id, null, six-month id].
                        putStringArrayList("params", arrayListOf(oneMonth, threeMonths, sixMonth))
                    }
                }
                1 -> OneDayFragment().apply {
                    arguments = Bundle().apply {
                        // listOfNotNull gives either an empty list or a list with the single
                        // one-day id.
                        putStringArrayList("params", ArrayList(listOfNotNull(subscriptions[SubscriptionModel.Product.BASIC_ONE_DAY.sku]?.productId)))
                    }
                }
                else -> VipFragment().apply {
                    val oneMonth = subscriptions[SubscriptionModel.Product.VIP_RENEWABLE_ONE_MONTHS.sku]?.productId
                    val threeMonths = subscriptions[SubscriptionModel.Product.VIP_RENEWABLE_THREE_MONTHS.sku]?.productId
                    val sixMonth = subscriptions[SubscriptionModel.Product.VIP_RENEWABLE_SIX_MONTHS.sku]?.productId
                    arguments = Bundle().apply {
                        // Like the premium page, this list keeps nulls so that each position still
                        // matches its plan length.
                        putStringArrayList("params", arrayListOf(oneMonth, threeMonths, sixMonth))
                    }
                }
            }
        }
    }
}
