/*
 * Drives a boost screen where watching rewarded ads earns boosts, and it also forwards billing
 * purchases through a use case. On creation it starts loading a rewarded ad and fetches the ad
 * count. The loaded ad is held in rewardedAds and mirrored into adsLoading. showRewardedVideo
 * hands that ad to the UI through adsPrepared. markAdsView records a view, refreshes the count
 * and, when the record reports true, adds one boost and fires showDialogBoostAdded. Use-case
 * failures are logged to Crashlytics, except the boost call, and surface as genericError.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.domain.usecase.AddAdsUseCase
import sk.bradedor.btrfly.domain.usecase.AddBoostUseCase
import sk.bradedor.btrfly.domain.usecase.GetAdsCountUseCase
import sk.bradedor.btrfly.domain.usecase.SendPurchaseResponseUseCase

class BoostViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Last successfully loaded ad, or null while a load is pending or after a failure;
     * showRewardedVideo can only succeed while this is set.
     */
    private var rewardedAds: RewardedAd? = null

    private val _purchaseResponseSend: MutableLiveData<Purchase> = MutableLiveData()
    val purchaseResponseSend: LiveData<Purchase>
        get() = _purchaseResponseSend

    internal val _showDialogBoostAdded: SingleLiveEvent<Unit> = SingleLiveEvent()
    val showDialogBoostAdded: LiveData<Unit>
        get() = _showDialogBoostAdded

    private val _adsCountForBoost: MutableLiveData<Int> = MutableLiveData()
    val adsCountForBoost: LiveData<Int>
        get() = _adsCountForBoost

    private val _adsPrepared: SingleLiveEvent<RewardedAd> = SingleLiveEvent()
    val adsPrepared: LiveData<RewardedAd>
        get() = _adsPrepared

    private val _adsLoading: MutableLiveData<RewardedAd?> = MutableLiveData()
    val adsLoading: MutableLiveData<RewardedAd?>
        get() = _adsLoading

    private val sendPurchaseResponse = SendPurchaseResponseUseCase()
    private val addAdsUseCase = AddAdsUseCase()
    private val getAdsCountUseCase = GetAdsCountUseCase()
    private val addBoostUseCase = AddBoostUseCase()

    /**
     * Keeps rewardedAds and adsLoading in step: both become the ad on success and null on failure,
     * so a null in adsLoading means no ad is available.
     */
    val adsLoadCallback = object : RewardedAdLoadCallback() {
        /**
         * Called when ad fails to load.
         *
         * @param adError the error.
         */
        override fun onAdFailedToLoad(adError: LoadAdError) {
            rewardedAds = null
            _adsLoading.value = null
        }


        override fun onAdLoaded(rewardedAdsValue: RewardedAd) {
            rewardedAds = rewardedAdsValue
            _adsLoading.value = rewardedAds
        }
    }

    /**
     * Starting the ad load at construction gives it time to finish before the user asks for a
     * video.
     */
    init {
        loadAds()
        refreshAdsCountForBoot()
    }


    private fun loadAds() {
        RewardedAd.load(
            /* context = */ getApplication(),
            /* adUnitId = */ "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            /* adRequest = */ AdRequest.Builder().build(),
            /* loadCallback = */ adsLoadCallback
        )
    }

    fun loadNextAds() {
        // Clearing the held ad first makes showRewardedVideo return false until the new load
        // completes, so the previous ad is not handed out again.
        rewardedAds = null
        _adsLoading.value = null
        loadAds()
    }

    private fun refreshAdsCountForBoot() {
        // On success the count replaces adsCountForBoost; on failure the previous count stays and
        // only genericError fires.
        getAdsCountUseCase.subscribe(UseCase.Params()) {
            it.fold(
                ifLeft = {
                    FirebaseCrashlytics.getInstance().log("Network problem: refreshAdsCountForBoot")
                    genericError.call()
                },
                ifRight = {
                    _adsCountForBoost.value = it
                })
        }
    }


    fun showRewardedVideo(): Boolean {
        // The return inside apply exits the whole method, so true means the held ad was emitted on
        // adsPrepared. With no ad, nothing is emitted and false is returned; the held ad itself is
        // not cleared here.
        rewardedAds?.apply {
            _adsPrepared.value = this
            return true
        }

        return false
    }

    fun markAdsView() {
        // Any success refreshes the count, whether or not a boost was earned. Only a true result
        // chains AddBoostUseCase, which requests one boost via Params(1).
        addAdsUseCase.subscribe(UseCase.Params()) {
            it.fold(
                ifLeft = {
                    FirebaseCrashlytics.getInstance().log("Network problem: markAdsView")
                    genericError.call()
                },
                ifRight = { adsAdded ->
                    refreshAdsCountForBoot()
                    if (adsAdded) {
                        // A failure here fires genericError without a Crashlytics log, unlike the
                        // other calls in this class.
                        addBoostUseCase.subscribe(AddBoostUseCase.Params(1)) {
                            it.fold(
                                ifLeft = { genericError.call() },
                                ifRight = {
                                    _showDialogBoostAdded.call()
                                })
                        }
                    }
                })
        }
    }

    fun sendPurchaseResponse(purchaseResponse: Purchase) {

        // The purchase is sent with the fixed label "product". The result is published with
        // postValue rather than setting value directly, so it can be delivered even if the
        // callback runs off the main thread.
        sendPurchaseResponse.subscribe(
            SendPurchaseResponseUseCase.Params(
                purchaseResponse, "product"
            )
        ) {
            it.fold(
                ifLeft = {
                    FirebaseCrashlytics.getInstance().log("Network problem: sendPurchaseResponse")
                    genericError.call()
                },
                ifRight = {
                    _purchaseResponseSend.postValue(it)
                })
        }
    }

    /**
     * Each of the four use cases is released before the base cleanup runs.
     */
    override fun onCleared() {
        addAdsUseCase.clear()
        addBoostUseCase.clear()
        getAdsCountUseCase.clear()
        sendPurchaseResponse.clear()
        super.onCleared()
    }

    /**
     * Passes the Application into the constructor; the unchecked cast returns a BoostViewModel
     * whatever modelClass is requested.
     */
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            BoostViewModel(application) as T
    }
}
