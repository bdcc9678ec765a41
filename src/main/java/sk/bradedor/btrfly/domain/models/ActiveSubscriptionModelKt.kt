@file:JvmName("ActiveSubscriptionModelKt")

package sk.bradedor.btrfly.domain.models

import sk.bradedor.btrfly.data.model.SubscriptionDto

/**
 * The best active subscription from the list, ranked by "power".
 * Ranking:
 * - BASIC: ONE_DAY < MONTH < QUARTER < HALF_YEAR
 * - VIP  : MONTH   < QUARTER < HALF_YEAR
 * - VIP is always preferred over any BASIC
 */
fun List<SubscriptionDto>.filterBest(): SubscriptionDto? {
  // Active entries only; pick the highest-ranked one if multiple are flagged active.
  return this.filter { it.active }
      .maxWithOrNull { a, b -> rank(a.product_id).compareTo(rank(b.product_id)) }
}

/**
 * Higher numbers win; any unlisted or null product id ranks 0, below every known plan. For
 * example, VIP one month (5) beats BASIC six months (4).
 */
private fun rank(productId: String?): Int = when (productId) {
  // BASIC (low)
  InApp.BASIC_ONE_DAY.server                     -> 1
  InApp.BASIC_RENEWABLE_ONE_MONTH.server         -> 2
  InApp.BASIC_RENEWABLE_THREE_MONTHS.server      -> 3
  InApp.BASIC_RENEWABLE_SIX_MONTHS.server        -> 4
  
  // VIP (high)
  InApp.VIP_RENEWABLE_ONE_MONTH.server           -> 5
  InApp.VIP_RENEWABLE_THREE_MONTHS.server        -> 6
  InApp.VIP_RENEWABLE_SIX_MONTHS.server          -> 7
  
  else -> 0 // unknown/missing
}
