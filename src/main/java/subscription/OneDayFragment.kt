/*
 * Sets up the billing screen for the single one-day product, giving the base class its benefits
 * array, list view, binding and SKU. Only that product's details map to a button, the included
 * price bar. The add and cancel listeners are set after the base onViewCreated has run, and the
 * view cache is cleared after the base onDestroyView.
 */
package subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import app.chat.actions.BoostCloseClickListener
import actions.CancelClickListener

import com.android.billingclient.api.ProductDetails

import app.databinding.ListBindingBase
import app.databinding.PriceItemBinding

import sk.bradedor.btrfly.domain.models.SubscriptionModel
import sk.simpleoffice.btrfly.app.R

class OneDayFragment : BillingFragmentBase<ListBindingBase>() {

    companion object {
        const val initialIndex: Int = 0
    }

    /**
     * Keyed by view id and filled by findView; clearing it in onDestroyView stops a view from an
     * old layout being returned once the view is rebuilt.
     */
    @JvmField
    val viewCache = LinkedHashMap<Int, View>()

    override val benefitsRes: Int
        get() = R.array.one_day_benefits
    override val optionList: ListView
        get() = binding.listView
    override fun getProductButton(skuDetails: ProductDetails): PriceItemBinding? {
        // Only the one-day product id maps to a button, the included price bar; any other id
        // yields null.
        return when (skuDetails.productId) {
            SubscriptionModel.Product.BASIC_ONE_DAY.sku -> binding.includedBar
            else -> null

        }

    }

    override fun getSku(): String = SubscriptionModel.Product.BASIC_ONE_DAY.sku

    override fun getInitialSkuDetailSku(): String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListBindingBase {
        return ListBindingBase.inflate(inflater, container, false)

    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Only the privacy view is resolved through this cache, whatever id is passed
    override fun findView(id: Int): View? =
        viewCache[R.id.privacy] ?: view?.let { vv -> vv.findViewById<View>(R.id.privacy)?.also { viewCache.set(R.id.privacy, it) } }

    override fun updateButtons(skuItem: String?) {
        super.updateButtons(skuItem)
        // Both the add button and the price bar are enabled only while skuItem is null; passing
        // the one-day SKU, for example, disables both.
        binding.addButton.isEnabled = skuItem == null
        binding.includedBar.rootView.isEnabled = skuItem == null

    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            binding.addButton.setOnClickListener(BoostCloseClickListener(this, 4))
            binding.cancelButton.setOnClickListener(CancelClickListener(this, 4))
    }

}
