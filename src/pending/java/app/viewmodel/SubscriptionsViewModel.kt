package app.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.d_2

import java.util.LinkedHashSet

import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

import app.observers.PushNotificationViewModel
import livedata.SingleLiveEvent
import app.usecase.GetActiveSubscriptionsUseCase2
import app.usecase.NullableSubscriptionMapper
import app.usecase.SendSubscriptionResponseUseCase
import app.usecase.SubscriptionsRepositoryHolder

/**
 * Holds billing state; pendingPurchaseTokens keeps insertion order so tokens come out in the order
 * they were added.
 */
class SubscriptionsViewModel(application: Application) : PushNotificationViewModel(application) {
    val purchaseEvents = SingleLiveEvent<Purchase?>()
    val sendResponseEvents = SingleLiveEvent<Any?>()
    val productDetailsEvents = SingleLiveEvent<d_2?>()
    val productDetailsData: MutableLiveData<d_2> = MutableLiveData<d_2>()
    var productDetailsById: Map<String, d_2>? = null
    val billingClient = SendSubscriptionResponseUseCase()
    val billingManager = GetActiveSubscriptionsUseCase2()
    val pendingPurchaseTokens = LinkedHashSet<String>()
    /**
     * Unchecked cast: if the holder's repository value is not a SubscriptionsRepository, creating
     * this view model throws.
     */
    val activeSubscriptionsData = (SubscriptionsRepositoryHolder().repository.value as SubscriptionsRepository)
        .activeSubscriptionsLiveData
        .map(NullableSubscriptionMapper)

    init {
        // Asks for the active subscriptions once, when the view model is created.
        billingManager(GetActiveSubscriptionsUseCase2.Params(true), PurchaseEventsResetHandler)
    }

    /**
     * Cancels both use cases before super.onCleared so their callbacks stop first.
     */
    override fun onCleared() {
        billingClient.cancel()
        billingManager.cancel()
        super.onCleared()
    }
}
