/*
 * Loads the locally held active subscription and wraps it in a Result for the KoinUseCase
 * pipeline. createRequest calls getActiveSubscribe, which reads the repository and converts the
 * DTO into a domain model.
 */
package sk.bradedor.btrfly.domain.usecase

import app.base.LiveDataUtils
import app.usecase.KoinUseCase
import functional.None
import functional.Option
import functional.Some
import io.reactivex.Observable
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

class GetActiveSubscriptionsLocalUseCase : KoinUseCase<LiveDataUtils.GetUserRequest, Result<GetActiveSubscriptionsError, ActiveSubscriptionModel?>>() {

    /**
     * Resolved from Koin on first access.
     */
    val repository by inject<SubscriptionsRepository>()

    /**
     * fromCallable defers the repository read until subscription, then emits exactly one Result
     * and completes.
     */
    override fun createRequest(): Observable<Result<GetActiveSubscriptionsError, ActiveSubscriptionModel?>> =
            Observable.fromCallable {
                // An absent subscription becomes a Failure with an empty OtherError message, so the
                // nullable Success type never carries null here.
                when (val subscription = getActiveSubscribe()) {
                    is Some -> Result.Success(subscription.value)
                    is None -> Result.Failure(GetActiveSubscriptionsError.OtherError(""))
                }
            }


    /**
     * Runs on whatever thread subscribes; a Some DTO goes through fromDto, and None passes through
     * as None.
     */
    fun getActiveSubscribe(): Option<ActiveSubscriptionModel> = when (
            val dto = repository.getActiveSubscriptions()) {
        is None -> None
        is Some -> Some(ActiveSubscriptionModel.fromDto(dto.value))
    }

}
