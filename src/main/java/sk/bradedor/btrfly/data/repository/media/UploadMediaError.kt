/*
 * Failure cases a media upload can report: unauthenticated, or another failure with a message.
 */
package sk.bradedor.btrfly.data.repository.media

sealed class UploadMediaError {
    object NotAuthenticatedError : UploadMediaError()
    data class OtherError(val message: String) : UploadMediaError()
}
