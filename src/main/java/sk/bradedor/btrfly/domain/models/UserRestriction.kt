/*
 * Turns active-subscription data into a UserStatus tier, and pairs paged listing data with its
 * restriction.
 */
package sk.bradedor.btrfly.domain.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import result.Result
import sk.bradedor.btrfly.data.repository.subscriptions.GetActiveSubscriptionsError

data class UserRestriction(
    val userStatus: UserStatus = UserStatus.NONE
)

fun ActiveSubscriptionModel?.getUserRestriction(): UserRestriction =
    UserRestriction(getUserStatus())

/**
 * One-day basic gives ONE_DAY, renewable basic gives PREMIUM and renewable VIP gives VIP. A null
 * receiver, a null active entry or any other product gives NONE.
 */
fun ActiveSubscriptionModel?.getUserStatus(): UserStatus =
    when (this?.active?.product) {
        SubscriptionModel.Product.BASIC_ONE_DAY -> UserStatus.ONE_DAY
        SubscriptionModel.Product.BASIC_RENEWABLE_ONE_MONTHS,
        SubscriptionModel.Product.BASIC_RENEWABLE_THREE_MONTHS,
        SubscriptionModel.Product.BASIC_RENEWABLE_SIX_MONTHS -> UserStatus.PREMIUM
        SubscriptionModel.Product.VIP_RENEWABLE_ONE_MONTHS,
        SubscriptionModel.Product.VIP_RENEWABLE_THREE_MONTHS,
        SubscriptionModel.Product.VIP_RENEWABLE_SIX_MONTHS -> UserStatus.VIP
        else -> UserStatus.NONE
    }

/**
 * switchMap drops the previous listing's paged list when a new listing arrives, then pairs each
 * emitted page list with that listing's restriction.
 */
fun <MODEL, RESTRICTION> LiveData<RestrictedListing<MODEL, RESTRICTION>>.toLiveData(): LiveData<Pair<PagedList<MODEL>, RESTRICTION>> =
    switchMap { listing ->
        listing.listing.pagedList.map { it to listing.restriction }
    }

fun Result<GetActiveSubscriptionsError, ActiveSubscriptionModel>?.userStatus(): UserStatus =
    when (this) {
        is Result.Success -> this.value.getUserStatus()
        is Result.Failure -> UserStatus.NONE
        // A missing result is treated the same as a failed fetch.
        null -> UserStatus.NONE
    }
