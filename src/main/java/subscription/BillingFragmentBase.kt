/*
 * Base fragment for a subscription page that renders one price button per product and tracks the
 * one the user picks. onCreate turns the product ids passed under the "params" argument into
 * ProductDetails taken from the shared SubscriptionsViewModel, so that model must already hold
 * them. onViewCreated then fills each subclass-provided button with period, price and a
 * struck-through higher price, and wires clicks to SkuClickListener. updateButtons later restyles
 * the same buttons once the active product is known, and findView caches lookups until the view is
 * destroyed.
 */
package subscription

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.databinding.PriceItemBinding
import app.viewmodel.SubscriptionsViewModel
import app.dashboard.SeenCountObserver
import app.dashboard.LikesCountObserver
import app.chat.actions.BoostExpirationCloseListener
import app.format.formatCurrency
import livedata.observeWith
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import org.threeten.bp.Period
import sk.simpleoffice.btrfly.app.R

abstract class BillingFragmentBase<VB : ViewBinding> : Fragment() {
    /**
     * Products shown on this page, in argument order; null when no arguments were passed.
     */
    var skus: ArrayList<ProductDetails>? = null

    val viewModel: SubscriptionsViewModel by activityViewModels()

    /**
     * Lookup cache keyed by view id, cleared in onDestroyView so it never holds views from a
     * destroyed layout.
     */
    private val viewCache = mutableMapOf<Int, View>()

    lateinit var binding: VB
    var selectedProductDetails: ProductDetails? = null
    /**
     * Only found views are cached, so a missing id is searched again on each call.
     */
    open fun findView(viewId: Int): View? {
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)
            ?.also { viewCache[viewId] = it }
    }
    /**
     * The active product is activated, disabled and badged as active; otherwise only the getSku()
     * product shows the popular badge.
     */
    open fun updateButtons(activeProductId: String?) {
        skus?.forEach { productDetails ->
            val isActive = productDetails.productId == activeProductId
            getProductButton(productDetails)?.also { holder ->
                holder.rootView.apply {
                    isActivated = isActive
                    isEnabled = !isActive
                    // Clearing the selection keeps the active item from also showing as selected.
                    if (isActive) isSelected = false
                }
                holder.popular.isVisible = isActive || productDetails.productId == getSku()
                holder.popular.setText(if (isActive) R.string.active else R.string.popular)
            }
        }
    }

    abstract val optionList: ListView

    abstract fun getProductButton(skuDetails: ProductDetails): PriceItemBinding?

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract val benefitsRes: Int

    /** The product this page offers by default (marked popular). */
    abstract fun getSku(): String

    /** The product selected when the page first shows, or null for none. */
    abstract fun getInitialSkuDetailSku(): String?

    abstract fun clearViewCache()

    fun findProductDetails(productId: String?) =
        skus?.find { it.productId == productId }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Ids unknown to the view model are dropped; if productDetailsById is null, every id
            // maps to null and skus ends up empty.
            skus = getStringArrayList("params")?.mapNotNullTo(ArrayList()) {
                viewModel.productDetailsById?.get(it)
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Subclasses supply only the binding, and it is assigned here, so it is usable from
        // onViewCreated onward.
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        optionList.adapter =
            OptionAdapter(resources.getStringArray(benefitsRes))

        skus?.forEach { skuDetails ->
            getProductButton(skuDetails)?.also { holder ->
                with(holder.cost) {
                    // The cost view stays hidden; prices show in contentPrice and normalCost
                    // instead.
                    isVisible = false
                }

                when (skuDetails.productType) {
                    BillingClient.ProductType.SUBS -> {
                        // Only the first pricing phase of the first offer is shown; a product
                        // without one keeps its layout defaults.
                        val pricingPhase =
                            skuDetails.subscriptionOfferDetails?.get(0)
                                ?.pricingPhases
                                ?.pricingPhaseList
                                ?.get(0)
                        if (pricingPhase != null) {
                            val period = pricingPhase.billingPeriod
                            // billingPeriod is an ISO 8601 period such as P1M or P6M, and months
                            // reads only its month field, so P1Y yields 0 and takes the 0..1
                            // branch.
                            val months = Period.parse(period).months
                            holder.hourTitle.text = months.toString()
                            holder.timeTitle.setText(
                                getString(
                                    when (months) {
                                        in 0..1 -> R.string.mouth
                                        in 2..4 -> R.string.mouths_other
                                        else -> R.string.mouths
                                    }
                                )
                            )
                            // Micros are millionths of the currency unit, so 4990000 becomes 4.99,
                            // and normalCost shows 1.2 times that, 5.988 before formatting.
                            val price = pricingPhase.priceAmountMicros / 1_000_000.0
                            val currencyCode = pricingPhase.priceCurrencyCode
                            holder.contentPrice.text = price.formatCurrency(currencyCode)
                            holder.normalCost.text =
                                (price * 1.2).formatCurrency(currencyCode)
                        }
                    }

                    BillingClient.ProductType.INAPP -> {
                        with(holder) {
                            // One-time products are always labelled as 24 hours.
                            hourTitle.text = "24"
                            timeTitle.setText(getString(R.string.hours))

                            skuDetails.oneTimePurchaseOfferDetails?.also { offerDetails ->
                                val price = offerDetails.priceAmountMicros / 1_000_000.0
                                val currencyCode = offerDetails.priceCurrencyCode
                                contentPrice.text = price.formatCurrency(currencyCode)
                                normalCost.text =
                                    (price * 1.2).formatCurrency(currencyCode)
                            }
                        }
                    }
                }

                with(holder.normalCost) {
                    // The strike-through marks normalCost as the undiscounted price.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                val bgRadius = resources.getDimensionPixelSize(R.dimen.subscription_bg_radius).toFloat()
                with(holder.border) {
                    clipToOutline = true
                    // Clips the border to a rounded rectangle using the dimension's radius.
                    outlineProvider = RoundedOutlineProvider(bgRadius)
                }

                holder.popular.isVisible = skuDetails.productId == getSku()
                holder.rootView.apply {
                    // The tag carries the product so that SkuClickListener can read it on click.
                    tag = skuDetails
                    setOnClickListener(SkuClickListener(this@BillingFragmentBase, holder))
                }
            }
        }

        viewModel.productDetailsEvents.observeWith(this, SeenCountObserver(this, 2))
        viewModel.activeSubscriptionsData.observeWith(
            this,
            LikesCountObserver(this, 4)
        )
        (findView(R.id.privacy) as TextView).setOnClickListener(BoostExpirationCloseListener(this, 3))
    }
}
