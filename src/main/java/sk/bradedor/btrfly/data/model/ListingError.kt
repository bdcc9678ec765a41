/*
 * Listing failures are either an authentication case with no data or another failure that carries
 * a message.
 */
package sk.bradedor.btrfly.data.model

sealed class ListingError {
    object NotAuthenticatedError : ListingError()
    data class OtherError(val message: String) : ListingError()
}
