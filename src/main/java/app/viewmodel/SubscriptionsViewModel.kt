/*
 * Holds subscription purchase state for the UI: events and LiveData for purchases and product
 * details, a set of purchase tokens awaiting a server answer, and the locally stored active
 * subscriptions mapped through NullableSubscriptionMapper. Construction starts the
 * active-subscriptions use case, and clearing disposes both use cases before the base class
 * clears.
 */
package app.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails

import java.util.LinkedHashSet

import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository

import app.observers.PushNotificationViewModel
import app.livedata.SingleLiveEvent
import app.usecase.GetActiveSubscriptionsUseCase2
import app.usecase.NullableSubscriptionMapper
import app.usecase.SendSubscriptionResponseUseCase
import app.usecase.SubscriptionsRepositoryHolder

class SubscriptionsViewModel(application: Application) : PushNotificationViewModel(application) {
    val purchaseEvents = SingleLiveEvent<Purchase?>()
    val sendResponseEvents = SingleLiveEvent<Any?>()
    val productDetailsEvents = SingleLiveEvent<ProductDetails?>()
    val productDetailsData: MutableLiveData<ProductDetails> = MutableLiveData<ProductDetails>()
    var productDetailsById: Map<String, ProductDetails>? = null
    val loading = MutableLiveData<Boolean>()
    val billingClient = SendSubscriptionResponseUseCase()
    val billingManager = GetActiveSubscriptionsUseCase2()
    /**
     * Keeps insertion order and holds no duplicates, and PurchaseResponseHandler removes a token
     * once its answer arrives.
     */
    val pendingPurchaseTokens = LinkedHashSet<String>()
    /**
     * Follows the locally stored active subscriptions.
     */
    val activeSubscriptionsData = SubscriptionsRepositoryHolder().subscriptionsRepository
        .getActiveSubscriptionsLiveData()
        .map(NullableSubscriptionMapper)

    init {
        // Runs once per instance with the flag set and PurchaseEventsResetHandler as the callback.
        billingManager(GetActiveSubscriptionsUseCase2.Params(true), PurchaseEventsResetHandler)
    }

    override fun onCleared() {
        billingClient.dispose()
        billingManager.dispose()
        super.onCleared()
    }
}
