/*
 * Failure cases a media delete can report: unauthenticated, or another failure with a message.
 */
package sk.bradedor.btrfly.data.repository.media

sealed class DeleteMediaError {
    object NotAuthenticatedError : DeleteMediaError()
    data class OtherError(val message: String) : DeleteMediaError()
}
