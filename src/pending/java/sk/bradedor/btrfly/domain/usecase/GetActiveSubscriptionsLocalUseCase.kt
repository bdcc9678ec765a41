package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel

class GetActiveSubscriptionsLocalUseCase : BtrflyUseCase<UseCase.Params, Either<GetActiveSubscriptionsError, ActiveSubscriptionModel?>>() {

    val repository by inject<SubscriptionsRepository>()

    override fun build(): Observable<Either<GetActiveSubscriptionsError, ActiveSubscriptionModel?>> =
            Observable.fromCallable {
                // An absent subscription becomes a Left with an empty OtherError message, so the
                // nullable Right type never carries null here.
                getActiveSubscribe().toEither {
                    GetActiveSubscriptionsError.OtherError("")
                }
            }


    /**
     * Only a present DTO is converted; None passes through unchanged.
     */
    fun getActiveSubscribe(): Option<ActiveSubscriptionModel> = when (
            val dto = repository.getActiveSubscriptions()) {
        is None -> None
        is Some -> Some(ActiveSubscriptionModel.fromDto(dto.t))
    }

}
