package app.observers

import androidx.lifecycle.ViewModel
import app.usecase.ActiveSubscriptionsUseCase
import app.usecase.GetActiveSubscriptionsUseCase
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.UserStatus
import sk.bradedor.btrfly.domain.models.getUserStatus
import sk.simpleoffice.btrfly.app.R
import xt.SingleLiveEvent

class ThemeViewModel : ViewModel() {

    val state = SingleLiveEvent<Any?>()
    @JvmField
    var overlayStyle: Int? = null
    val tracker = GetActiveSubscriptionsUseCase()
    val subscription = ActiveSubscriptionsUseCase()

    /**
     * Only VIP gets the VIP overlay; any other status, including a null subscription, gets the
     * default. A non-null value of another type throws ClassCastException.
     */
    fun getOverlayStyle() = when(getUserStatus(subscription.fetchActiveSubscriptions().current() as ActiveSubscriptionModel?)) {
        UserStatus.VIP -> R.style.Overlay_Vip
        else -> R.style.Overlay
    }

    /**
     * Clears the tracker before the base cleanup runs.
     */
    override fun onCleared() {
        tracker.clear()
        super.onCleared()
    }
}
