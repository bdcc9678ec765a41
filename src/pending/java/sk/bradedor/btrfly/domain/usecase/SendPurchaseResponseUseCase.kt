/*
 * Sends a billing-library Purchase and a type string to the subscriptions repository with the auth
 * token. On success the stream yields a Purchase, and auth failures yield NotAuthenticatedError.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import com.android.billingclient.api.Purchase
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.subscriptions.SendResponseError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

class SendPurchaseResponseUseCase : BtrflyAuthenticatedUseCase<SendPurchaseResponseUseCase.Params, Either<SendResponseError, Purchase>>() {
    override val autoSignIn = true

    val repository: SubscriptionsRepository by inject()

    override fun onAuthError(error: AuthError): Either<SendResponseError, Purchase> =
        SendResponseError.NotAuthenticatedError.left()

    public override fun onAuthSuccess(token: String): Observable<Either<SendResponseError, Purchase>> {
        // The whole Purchase object is passed on, so what is read from it and how type is used is
        // decided by the repository.
        return repository.sendResponse(token, params.purchaseResponse, params.type)
    }

    data class Params(
        val purchaseResponse: Purchase,
        val type: String
    ) : UseCase.Params()
}
