/*
 * Failure cases of posting a purchase: rejected authorization, or other error text.
 */
package sk.bradedor.btrfly.data.repository.subscriptions

sealed class SendResponseError {
    object NotAuthenticatedError : SendResponseError()
    data class OtherError(val message: String) : SendResponseError()
}
