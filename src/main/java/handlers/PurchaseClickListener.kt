/*
 * Click listener for the subscription page's buy button that publishes the selected product
 * details.
 */
package handlers

import android.view.View
import subscription.BillingFragmentBase

/**
 * Confirm button of a subscription page (kind 6, VipFragment): asks to buy the selected product;
 * with none selected nothing happens. Other kinds are not used.
 */
class PurchaseClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as BillingFragmentBase<*>
        // Nothing happens while no product is selected; otherwise the details are set on the view
        // model's productDetailsEvents.
        fragment.selectedProductDetails?.let { fragment.viewModel.productDetailsEvents.value = it }
    }
}
