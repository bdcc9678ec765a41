/*
 * Sends a billing Purchase and a type string to the subscriptions repository under the user's
 * token; a successful result carries a Purchase.
 */
package app.usecase

import com.android.billingclient.api.Purchase
import app.base.UseCaseError
import app.base.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.subscriptions.SendResponseError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

class SendSubscriptionResponseUseCase : TokenBoundUseCase<SendSubscriptionResponseUseCase.Params, Result<SendResponseError, Purchase>>() {

    override val requiresAuth: Boolean = true

    private val repository: SubscriptionsRepository by inject()

    /**
     * The incoming error is ignored, and the failure is always
     * SendResponseError.NotAuthenticatedError.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<SendResponseError, Purchase> = Result.Failure(SendResponseError.NotAuthenticatedError)

    override fun executeWithToken(token: String) = with(params) {
        repository.sendResponse(token, purchaseResponse, type)
    }

    /**
     * Neither field has a default, and type is passed to the repository unchanged.
     */
    data class Params(val purchaseResponse: Purchase, val type: String) : LiveDataUtils.GetUserRequest()
}
