/*
 * Separates failed authentication from any other meet-list failure.
 */
package sk.bradedor.btrfly.data.repository.meet

sealed class GetMeetListError {
    object NotAuthenticatedError : GetMeetListError()
    data class OtherError(val message: String) : GetMeetListError()
}
