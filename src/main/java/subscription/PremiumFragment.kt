/*
 * Sets up the premium billing screen for three renewable basic products of one, three and six
 * months, giving the base class its benefits array, option list, binding and SKUs. The three-month
 * product serves as both the main SKU and the initial one. Click listeners are attached after the
 * base onViewCreated, and the view cache is cleared after the base onDestroyView.
 */
package subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import app.clicks.FragmentClickListener
import app.clicks.VibrateClickListener

import com.android.billingclient.api.ProductDetails

import app.databinding.ListDialogBinding2

import sk.bradedor.btrfly.domain.models.SubscriptionModel
import sk.simpleoffice.btrfly.app.R

class PremiumFragment : BillingFragmentBase<ListDialogBinding2>() {
    companion object {
        const val initialIndex: Int = 0
    }

    /**
     * Filled lazily by findView and emptied in onDestroyView, so no View from a destroyed layout
     * is returned later.
     */
    @JvmField
    val viewCache = LinkedHashMap<Int, View>()

    override val benefitsRes: Int
        get() = R.array.premium_benefits
    override val optionList: ListView
        get() = binding.optionList

    /**
     * The one, three and six month product ids map to the first, second and third buttons in that
     * order; any other id, such as a VIP SKU, returns null.
     */
    override fun getProductButton(skuDetails: ProductDetails) = when (skuDetails.productId) {
        SubscriptionModel.Product.BASIC_RENEWABLE_ONE_MONTHS.sku -> binding.firstButton
        SubscriptionModel.Product.BASIC_RENEWABLE_THREE_MONTHS.sku -> binding.secondButton
        SubscriptionModel.Product.BASIC_RENEWABLE_SIX_MONTHS.sku -> binding.thirdButton
        else -> null

    }


    override fun getSku(): String = SubscriptionModel.Product.BASIC_RENEWABLE_THREE_MONTHS.sku


    override fun getInitialSkuDetailSku(): String  =
        SubscriptionModel.Product.BASIC_RENEWABLE_THREE_MONTHS.sku

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListDialogBinding2 {
        return ListDialogBinding2.inflate(inflater, container, false)

    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Only the privacy view is resolved through this cache, whatever id is passed
    override fun findView(id: Int): View? =
        viewCache[R.id.privacy] ?: view?.let { vv -> vv.findViewById<View>(R.id.privacy)?.also { viewCache.set(R.id.privacy, it) } }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener(FragmentClickListener(this, 3))
        binding.cancelButton.setOnClickListener(VibrateClickListener(this, 3))
    }

}
