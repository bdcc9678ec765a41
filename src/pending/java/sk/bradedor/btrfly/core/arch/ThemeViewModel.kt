/*
 * Chooses the theme overlay style from the user's subscription status and tells observers when
 * that choice should be checked again. The activity calls getThemeOverlayRes when it applies the
 * overlay, which records the choice. Later, wasThemeChanged compares a fresh choice against that
 * record. refreshSubscription fetches subscriptions and then fires checkTheme, a single-shot event
 * that the activity observes.
 */
package sk.bradedor.btrfly.core.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.models.UserStatus
import sk.bradedor.btrfly.domain.models.getUserStatus
import sk.bradedor.btrfly.domain.usecase.GetActiveSubscriptionsLocalUseCase
import sk.bradedor.btrfly.domain.usecase.GetActiveSubscriptionsUseCase

class ThemeViewModel : ViewModel() {

    /**
     * Overlay returned by the last getThemeOverlayRes call. It stays null until the first call, so
     * wasThemeChanged reports false before any overlay has been applied.
     */
    private var lastThemeRes: Int? = null
    private var wasThemeChanged = false
    private val _checkTheme: SingleLiveEvent<Void> = SingleLiveEvent()
    val checkTheme: LiveData<Void> get() = _checkTheme

    private val getActiveSubscriptions = GetActiveSubscriptionsUseCase()
    private val getActiveSubscriptionsLocal = GetActiveSubscriptionsLocalUseCase()

    /**
     * Recomputed on every read, so each theme decision sees the current local subscription; a
     * missing subscription passes null to getUserStatus.
     */
    private val userStatus: UserStatus
        get() = getActiveSubscriptionsLocal.getActiveSubscribe().orNull().getUserStatus()

    fun getActiveSubscribe(): ActiveSubscriptionModel? = getActiveSubscriptionsLocal.getActiveSubscribe().orNull()


    fun wasThemeChanged(): Boolean {
        // Only a previously applied overlay can have changed
        wasThemeChanged = lastThemeRes != null && getThemeOverlayResForUserStatus() != lastThemeRes
        return wasThemeChanged
    }

    fun getThemeOverlayRes(): Int {
        val themeRes = getThemeOverlayResForUserStatus()
        lastThemeRes = themeRes
        return themeRes
    }

    /**
     * Only VIP gets R.style.Overlay_Vip; every other status falls to R.style.Overlay.
     */
    private fun getThemeOverlayResForUserStatus() = when (userStatus) {
        UserStatus.VIP -> R.style.Overlay_Vip
        else -> R.style.Overlay
    }

    fun refreshSubscription() {
        // The callback only fires the checkTheme event; the observer then decides through
        // wasThemeChanged whether anything must change.
        getActiveSubscriptions.subscribe(GetActiveSubscriptionsUseCase.Params(true)) {
            checkTheme()
        }
    }

    fun checkTheme() {
        _checkTheme.call()
    }

    override fun onCleared() {
        getActiveSubscriptions.clear()
        getActiveSubscriptionsLocal.clear()
        super.onCleared()
    }
}
