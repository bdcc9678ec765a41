package app.viewmodel

import android.app.Application
import androidx.lifecycle.b1_2
import androidx.lifecycle.c0_2
import androidx.lifecycle.y0_2
import app.livedata.SingleLiveEvent
import app.observers.PushNotificationViewModel
import app.base.LiveDataUtils
import app.usecase.AddAdsUseCase
import app.usecase.AddBoostUseCase
import app.usecase.GetAdsCountUseCase
import app.usecase.SendSubscriptionResponseUseCase
import com.android.billingclient.api.Purchase
import gb.e_2
import gb.j_2
import xb.b_2
import xb.c_2

class BillingViewModel(application: Application) : PushNotificationViewModel(application) {

    /**
     * Factory needed because the view model takes an Application; it always builds a
     * BillingViewModel whatever class is asked for.
     */
    class ViewModelFactory(private val application: Application) : b1_2.b_2 {

        @Suppress("UNCHECKED_CAST")
        override fun <T : y0_2> create(modelClass: Class<T>): T {

            return BillingViewModel(application) as T
        }
    }

    /**
     * Load callback for the rewarded ad: it keeps rewardedAd and adLiveData in step, so both are
     * null after a failure.
     */
    inner class AdListener : c_2() {

        override fun h(r: b_2) {
            rewardedAd = r
            adLiveData.l(r)

        }

        /**
         * Clearing the ad on failure stops a stale ad from being shown.
         */
        override fun f(error: j_2) {
            rewardedAd = null
            adLiveData.l(null)
        }
    }

    val purchaseLiveData = c0_2<Purchase>()
    val purchaseEvent = SingleLiveEvent<Any?>()

    val errorCodeLiveData = c0_2<Int>()

    val adEvent = SingleLiveEvent<b_2>()
    val adLiveData = c0_2<b_2?>()

    private val billingUseCase = SendSubscriptionResponseUseCase()
    private val adUseCase = AddAdsUseCase()
    private val initUseCase = GetAdsCountUseCase()
    private val consumeUseCase = AddBoostUseCase()
    private val adListener = AdListener()

    /**
     * The ad load and the ads count request both start at construction, not on demand.
     */
    init {
        val request: e_2? = e_2(e_2.a_2())
        val adUnitId: String
        adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"


        // The ad reference arrives asynchronously through adListener, so rewardedAd is null until
        // then.
        b_2.b(
                context,
                adUnitId,
                request, adListener)


        initUseCase.g(LiveDataUtils.GetUserRequest(), AdsCountResultHandler(this))
    }

    /**
     * Declared after init, but it is assigned only from the asynchronous listener callbacks.
     */
    var rewardedAd: b_2? = null
        private set


    override fun onCleared() {
        adUseCase.c()
        consumeUseCase.c()
        initUseCase.c()
        billingUseCase.c()
        super.onCleared()
    }


}
