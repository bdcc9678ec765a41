package app.usecase

import com.android.billingclient.api.Purchase
import common.AuthError
import common.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.subscriptions.SendResponseError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

class SendSubscriptionResponseUseCase : TokenBoundUseCase() {

    override val requiresAuth: Boolean = true

    private val repository: SubscriptionsRepository by inject()

    override fun authErrorResult(error: AuthError) = Result.Failure(SendResponseError.NotAuthenticatedError)

    /**
     * Params must be set as Params before execution, or the cast throws.
     */
    override fun execute(token: String) = with(params as Params) {
        // The purchase and type are forwarded unchanged together with the token.
        repository.sendResponse(token, purchaseResponse, type)
    }

    data class Params(val purchaseResponse: Purchase, val type: String) : LiveDataUtils.GetUserRequest()
}
