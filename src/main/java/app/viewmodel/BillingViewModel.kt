/*
 * Backs the boost and purchase screens. As soon as it is built it starts loading a rewarded ad and
 * requests the user's ad count. AdListener stores a loaded ad in both rewardedAd and adLiveData,
 * and a failed load clears both to null. Results of other use cases come back through handler
 * classes such as BoostResultHandler, which fire purchaseEvent or the shared events signal. All
 * four use cases are disposed when the view model is cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.livedata.SingleLiveEvent
import app.observers.PushNotificationViewModel
import app.base.LiveDataUtils
import app.usecase.AddAdsUseCase
import app.usecase.AddBoostUseCase
import app.usecase.GetAdsCountUseCase
import app.usecase.SendSubscriptionResponseUseCase
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class BillingViewModel(application: Application) : PushNotificationViewModel(application) {

    class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // modelClass is not checked; this factory only ever produces a BillingViewModel.
            return BillingViewModel(application) as T
        }
    }

    inner class AdListener : RewardedAdLoadCallback() {

        override fun onAdLoaded(r: RewardedAd) {
            // The ad is kept both in a field for direct reads and in adLiveData so observers are
            // notified. Assigning value requires the main thread.
            rewardedAd = r
            adLiveData.value = r

        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            rewardedAd = null
            adLiveData.value = null
        }
    }

    val purchaseLiveData = MutableLiveData<Purchase>()
    val purchaseEvent = SingleLiveEvent<Any?>()

    val errorCodeLiveData = MutableLiveData<Int>()
    val adCountLive = MutableLiveData<Int>()

    // Tells BoostActivity to show (true) or hide its loading dialog.
    val adEvent = SingleLiveEvent<Boolean>()
    val adLiveData = MutableLiveData<RewardedAd?>()

    private val billingUseCase = SendSubscriptionResponseUseCase()
    @JvmField
    val adUseCase = AddAdsUseCase()
    val initUseCase = GetAdsCountUseCase()
    val consumeUseCase = AddBoostUseCase()
    val adListener = AdListener()

    init {
        val request: AdRequest? = AdRequest.Builder().build()
        val adUnitId: String
        adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"


        // Because the load starts in init, each new BillingViewModel requests its own rewarded ad,
        // and the result arrives later through adListener.
        RewardedAd.load(
                getApplication<Application>(),
                adUnitId,
                request, adListener)


        // The ad-count result goes to AdsCountResultHandler, which is handed this view model.
        initUseCase.execute(LiveDataUtils.GetUserRequest(), AdsCountResultHandler(this))
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this null assignment runs
     * after RewardedAd.load has been called in init.
     */
    var rewardedAd: RewardedAd? = null


    /** Shows the shared error dialog. */
    fun showError() {
        events.value = null
    }

    override fun onCleared() {
        // Each use case is disposed before the base cleanup runs.
        adUseCase.dispose()
        consumeUseCase.dispose()
        initUseCase.dispose()
        billingUseCase.dispose()
        super.onCleared()
    }


}
