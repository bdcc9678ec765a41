/*
 * Holds subscription purchase state for the billing UI. It forwards chosen SkuDetails as events
 * and passes completed Purchase objects to SendPurchaseResponseUseCase. It exposes active
 * subscriptions as LiveData taken straight from GetActiveSubscriptionLiveDataUseCase.liveData().
 * Construction starts one active-subscriptions fetch whose result is ignored here. A per-SKU set
 * stops a second send for the same SKU from starting while one is still pending.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import arrow.core.Either

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics

import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.usecase.GetActiveSubscriptionLiveDataUseCase
import sk.bradedor.btrfly.domain.usecase.GetActiveSubscriptionsUseCase
import sk.bradedor.btrfly.domain.usecase.SendPurchaseResponseUseCase

class SubscriptionViewModel(application: Application) : BaseViewModel(application) {

    private val _purchaseResponseSend = SingleLiveEvent<Purchase>()
    val purchaseResponseSend: LiveData<Purchase>
        get() = _purchaseResponseSend
    /**
     * An event with no payload; refreshBuys() fires it with call(), so observers react only to the
     * signal itself.
     */
    private val _refreshBuys = SingleLiveEvent<Any>()
    val refreshBuys: LiveData<Any>
        get() = _refreshBuys
    private val _activateSubscription = SingleLiveEvent<SkuDetails>()
    val activateSubscription: LiveData<SkuDetails>
        get() = _activateSubscription
    /**
     * A plain MutableLiveData, unlike the events above, so the last selection stays held and
     * reaches observers that attach later.
     */
    private val _selectedSubscription = MutableLiveData<SkuDetails>()
    val selectedSubscription: LiveData<SkuDetails>
        get() = _selectedSubscription

    private val sendPurchaseResponse = SendPurchaseResponseUseCase()
    private val getActiveSubscriptions = GetActiveSubscriptionsUseCase()
    private val getActiveSubscriptionLiveDataUseCase = GetActiveSubscriptionLiveDataUseCase()

    private val _activeSubscriptions: LiveData<ActiveSubscriptionModel> =
        getActiveSubscriptionLiveDataUseCase.liveData()
    val activeSubscriptions: LiveData<ActiveSubscriptionModel>
        get() = _activeSubscriptions

    /**
     * SKUs whose purchase response is currently being sent; an entry is added before subscribing
     * and removed in both result branches.
     */
    private val purchasesInProgress = mutableSetOf<String>()

    init {
        refreshSubscription()
    }

    /**
     * Called once from init; the empty callback drops the result, so this view model reacts to
     * neither success nor failure.
     */
    private fun refreshSubscription() {
        // The result is not used here
        getActiveSubscriptions.subscribe(GetActiveSubscriptionsUseCase.Params()) { }
    }

    fun activateSubscription(skuDetails: SkuDetails) {
        // Uses postValue rather than assigning value, so this method and selectSubscription can be
        // called from any thread.
        _activateSubscription.postValue(skuDetails)
    }

    fun selectSubscription(skuDetails: SkuDetails) {
        _selectedSubscription.postValue(skuDetails)
    }

    fun sendPurchaseResponse(purchaseResponse: Purchase) {
        val sku = purchaseResponse.sku
        // For example, two calls for the same sku before the first result arrives: the second
        // returns here and sends nothing. Once a branch below removes the sku, a later call goes
        // through.
        if (purchasesInProgress.contains(sku)) {
            return
        }

        purchasesInProgress.add(sku)

        sendPurchaseResponse.subscribe(
            SendPurchaseResponseUseCase.Params(
                purchaseResponse,
                "subscription"
            )
        ) { result ->
            when (result) {
                is Either.Right -> {
                    // Emits the use case's Right value to purchaseResponseSend, not the incoming
                    // purchase.
                    _purchaseResponseSend.postValue(result.b)
                    purchasesInProgress.remove(sku)
                }
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance()
                        .log("Network problem: sendPurchaseResponse ${result.a}")
                    genericError.call()
                    // Removed on failure as well, so the same SKU can be sent again after an
                    // error.
                    purchasesInProgress.remove(sku)
                }
            }
        }
    }

    /**
     * Clears the two use cases this class subscribes to, then runs the base cleanup.
     */
    override fun onCleared() {
        sendPurchaseResponse.clear()
        getActiveSubscriptions.clear()
        super.onCleared()
    }

    fun refreshBuys() {
        _refreshBuys.call()
    }
}
