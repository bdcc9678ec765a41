/*
 * Reporting a story fails with a message or when not signed in.
 */
package sk.bradedor.btrfly.data.repository.stories

sealed class ReportStoryError {
    data class OtherError(val message: String) : ReportStoryError()
    object NotAuthenticatedError : ReportStoryError()
}
