/*
 * Failures from event listing, mapped by EventListDataSource onto ListingError values.
 */
package sk.bradedor.btrfly.data.repository.event

sealed class GetEventListError {
    object NotAuthenticatedError : GetEventListError()
    data class OtherError(val message: String) : GetEventListError()
}
