/*
 * When the pager settles on a page, finds that page's fragment by the tag "f" plus the position.
 * If it is a billing fragment, makes sure its view model has product details to show.
 */
package subscriptions.billing

import androidx.viewpager2.widget.ViewPager2
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity
import subscription.BillingFragmentBase

class PageSelectedListener(
    val activity: SubscriptionsActivity
    ) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val fragment = activity.supportFragmentManager.findFragmentByTag("f$position")
        if (fragment is BillingFragmentBase<*>) {
            val sku = fragment.viewModel.activeSubscriptionsData.value?.active?.product?.sku
            // This falls back only when the active subscription's sku has no details: first the
            // previously selected product, then the fragment's own sku. If neither is found,
            // nothing is posted.
            if (fragment.findProductDetails(sku) == null) {
                fragment.findProductDetails(fragment.selectedProductDetails?.productId ?: fragment.getSku())?.let {
                    fragment.viewModel.productDetailsData.postValue(
                        it
                    )
                }
            }
        }
    }
}
