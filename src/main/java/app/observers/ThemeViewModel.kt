package app.observers

import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.usecase.GetActiveSubscriptionsUseCase2
import functional.Some
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.UserStatus
import sk.bradedor.btrfly.domain.models.getUserStatus
import sk.simpleoffice.btrfly.app.R

class ThemeViewModel : ViewModel(), KoinComponent {

    val state = SingleLiveEvent<Any?>()
    @JvmField
    var overlayStyle: Int? = null
    val getActiveSubscriptionsUseCase = GetActiveSubscriptionsUseCase2()
    val subscription: SubscriptionsRepository by inject()

    /**
     * Only VIP gets the VIP overlay; any other status, including no stored subscription, gets the
     * default. Reads the subscription last stored from GET /store/subscription/active.
     */
    fun getOverlayStyle() = when((subscription.getActiveSubscriptions() as? Some)?.value?.let { ActiveSubscriptionModel.fromDto(it) }.getUserStatus()) {
        UserStatus.VIP -> R.style.Overlay_Vip
        else -> R.style.Overlay
    }

    /**
     * Clears the use case before the base cleanup runs.
     */
    override fun onCleared() {
        getActiveSubscriptionsUseCase.dispose()
        super.onCleared()
    }
}
