/*
 * Failure cases of an active-subscription fetch, carried as a Result's failure value.
 */
package sk.bradedor.btrfly.data.repository.subscriptions

sealed class GetActiveSubscriptionsError {
    object NotAuthenticatedError : GetActiveSubscriptionsError()
    data class OtherError(val message: String) : GetActiveSubscriptionsError()
}
