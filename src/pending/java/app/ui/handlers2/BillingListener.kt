/*
 * Once billing setup reports OK, it asks for product details of the three boost in-app products.
 * The results are delivered to a SkuDetailsCallback tied to the boost activity. Any other setup
 * result sends no query.
 */
package app.ui.handlers2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams

import app.callbacks.SkuDetailsCallback
import app.shared.BillingCallback

import sk.bradedor.btrfly.domain.models.InApp
import sk.bradedor.btrfly.ui.boost.BoostActivity

import java.util.ArrayList

internal class BillingListener(val activity: BoostActivity) : BillingCallback {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The three SKUs are added in this order, and the product list in the query follows
            // the same order.
            val skus = ArrayList<String>()
            skus.add(InApp.BOOST_1.sku)
            skus.add(InApp.BOOST_5.sku)
            skus.add(InApp.BOOST_10.sku)
            val paramsBuilder = QueryProductDetailsParams.newBuilder()
            val flags = BoostActivity.NO_FLAGS
            val boostActivity = activity
            val products = ArrayList<QueryProductDetailsParams.Product>()
            for (sku in skus) {
                val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                productBuilder.setProductId(sku)
                // Every product is queried as INAPP, so none of these IDs is looked up as a
                // subscription.
                productBuilder.setProductType(BillingClient.ProductType.INAPP)
                products.add(productBuilder.build())
            }
            paramsBuilder.setProductList(products)
            val params = paramsBuilder.build()
            val controller = boostActivity.billingClient.value
            val callback = SkuDetailsCallback(boostActivity, 3)
            // The query runs asynchronously, and its results go to the callback, not back to this
            // listener.
            controller.queryProductDetails(params, callback)
        }
    }

    override fun onBillingServiceDisconnected() {}
}
