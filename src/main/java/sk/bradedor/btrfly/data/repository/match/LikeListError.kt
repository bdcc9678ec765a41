/*
 * Failures the like-list calls return: unauthenticated, or any other with a message.
 */
package sk.bradedor.btrfly.data.repository.match

sealed class LikeListError {

	object NotAuthenticatedError : LikeListError()

	data class OtherError(val message: String) : LikeListError()

}
