/*
 * Callback a purchase flow uses to hand its BillingResult and a message back.
 */
package app.shared

import com.android.billingclient.api.BillingResult

/**
 * Implemented by screens that start a purchase and want to hear how it ended.
 */
interface PurchaseResultListener {
    fun onPurchaseResult(resultCode: BillingResult, message: String)
}
