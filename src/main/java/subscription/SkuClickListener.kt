/*
 * Click handler that reads the product stored in the button's tag, records it as the fragment's
 * selection and posts it to the view model.
 */
package subscription

import android.view.View
import app.databinding.PriceItemBinding
import com.android.billingclient.api.ProductDetails

class SkuClickListener(
    private val fragment: BillingFragmentBase<*>,
    private val sku: PriceItemBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        val sku = sku.rootView.tag as ProductDetails
        fragment.selectedProductDetails = sku
        fragment.viewModel.productDetailsEvents.postValue(sku)
    }
}
