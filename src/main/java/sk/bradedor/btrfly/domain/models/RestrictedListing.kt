/*
 * Pairs a Listing of T items with a restriction value of type R.
 */
package sk.bradedor.btrfly.domain.models

import sk.bradedor.btrfly.data.model.Listing

data class RestrictedListing<T, R>(
    val listing: Listing<T>,
    val restriction: R
)
