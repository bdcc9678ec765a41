/*
 * Sets up the VIP billing screen for three renewable VIP products of one, three and six months,
 * giving the base class its benefits array, option list, binding and SKUs. The three-month VIP
 * product is both the main SKU and the initial one. Confirm and cancel listeners are attached
 * after the base onViewCreated, and the view cache is cleared after the base onDestroyView.
 */
package subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import app.clicks.ChatClickListener

import com.android.billingclient.api.ProductDetails

import app.databinding.ListDialogBinding

import handlers.PurchaseClickListener

import sk.bradedor.btrfly.domain.models.SubscriptionModel
import sk.simpleoffice.btrfly.app.R

class VipFragment : BillingFragmentBase<ListDialogBinding>() {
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
        get() = R.array.vip_benefits
    override val optionList: ListView
        get() = binding.optionList

    /**
     * The one, three and six month VIP ids map to the top, middle and bottom items; any other id,
     * such as a basic SKU, returns null.
     */
    override fun getProductButton(skuDetails: ProductDetails) = when (skuDetails.productId) {
        SubscriptionModel.Product.VIP_RENEWABLE_ONE_MONTHS.sku -> binding.topItem
        SubscriptionModel.Product.VIP_RENEWABLE_THREE_MONTHS.sku -> binding.middleItem
        SubscriptionModel.Product.VIP_RENEWABLE_SIX_MONTHS.sku -> binding.bottomItem
        else -> null

    }


    override fun getSku(): String = SubscriptionModel.Product.VIP_RENEWABLE_THREE_MONTHS.sku


    override fun getInitialSkuDetailSku(): String  =
        SubscriptionModel.Product.VIP_RENEWABLE_THREE_MONTHS.sku

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListDialogBinding {
        return ListDialogBinding.inflate(inflater, container, false)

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
        binding.confirmButton.setOnClickListener(PurchaseClickListener(this, 6))
        binding.cancelButton.setOnClickListener(ChatClickListener(this, 3))
    }

}
