/*
 * Sealed failure outcomes of a job search: unauthenticated, or a message.
 */
package sk.bradedor.btrfly.data.repository.job

sealed class GetJobError {
    object NotAuthenticatedError : GetJobError()
    data class OtherError(val message: String) : GetJobError()
}
