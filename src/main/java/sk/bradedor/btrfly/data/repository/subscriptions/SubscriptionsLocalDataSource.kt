/*
 * Contract for a device-side store of the active subscription: a one-off read, an observable read,
 * and replacing or removing the stored value.
 */
package sk.bradedor.btrfly.data.repository.subscriptions

import androidx.lifecycle.LiveData

import functional.Option

import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto

interface SubscriptionsLocalDataSource {
    fun getSubscription(): Option<ActiveSubscriptionResponseDto>

    fun getSubscriptionLiveData(): LiveData<ActiveSubscriptionResponseDto?>

    fun invalidateSubscription()

    fun putSubscription(subsription: ActiveSubscriptionResponseDto)
}
