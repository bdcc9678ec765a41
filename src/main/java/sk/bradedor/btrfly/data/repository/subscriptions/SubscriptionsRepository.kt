/*
 * Joins the remote API and the preference store under CacheSource's cache helper, which receives a
 * policy plus lambdas for reading locally, fetching remotely and storing the fetched value.
 */
package sk.bradedor.btrfly.data.repository.subscriptions

import androidx.lifecycle.LiveData

import com.android.billingclient.api.Purchase

import functional.Option
import result.Result

import app.source.CacheSource
import app.source.CacheSource.CachePolicy

import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto

import io.reactivex.Observable

class SubscriptionsRepository(
    private val remote: SubscriptionsRemoteDataSource,
    private val local: SubscriptionsLocalDataSource
) : CacheSource() {

    /**
     * Defaults to MemoryFirst; the lambdas are only passed along, and putSubscription is the store
     * step whose writes the LiveData below observes.
     */
    fun getActiveSubscriptions(token: String, cachePolicy: CachePolicy = CachePolicy.MemoryFirst)
            : Observable<Result<GetActiveSubscriptionsError, ActiveSubscriptionResponseDto>> {
        return cache(
            cachePolicy,
            { local.getSubscription() },
            { remote.getActiveSubscriptions(token) },
            { local.putSubscription(it) }
        )
    }

    fun getActiveSubscriptionsLiveData(): LiveData<ActiveSubscriptionResponseDto?> {
        return local.getSubscriptionLiveData()
    }

    /**
     * No local read or store lambda is passed, and the default policy is RemoteOnly.
     */
    fun sendResponse(token: String, purchases_json: Purchase, type: String, cachePolicy: CachePolicy = CachePolicy.RemoteOnly)
            : Observable<Result<SendResponseError, Purchase>> {
        return cache(
            cachePolicy,
            remoteSource = { remote.sendResponse(token, purchases_json, type) }
        )
    }

    /**
     * Same name as the Observable variant but reads only the local store, with no token and no
     * network call.
     */
    fun getActiveSubscriptions(): Option<ActiveSubscriptionResponseDto> {
        return local.getSubscription()
    }
}
