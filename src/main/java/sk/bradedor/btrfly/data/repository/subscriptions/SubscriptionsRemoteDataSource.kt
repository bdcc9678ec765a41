/*
 * Network-side contract: fetch the active subscription for a token, and report a purchase with its
 * type, each returning success or a typed error.
 */
package sk.bradedor.btrfly.data.repository.subscriptions

import com.android.billingclient.api.Purchase

import result.Result

import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto

interface SubscriptionsRemoteDataSource {
    fun getActiveSubscriptions(token: String): Result<GetActiveSubscriptionsError, ActiveSubscriptionResponseDto>

    fun sendResponse(token: String, purchases_json: Purchase, type: String): Result<SendResponseError, Purchase>
}
