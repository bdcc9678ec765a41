/*
 * Kinds of failure that fetching match users can report to callers.
 */
package sk.bradedor.btrfly.data.repository.match

sealed class GetMatchUsersError {

	object NotAuthenticatedError : GetMatchUsersError()

	data class OtherError(val message: String) : GetMatchUsersError()

}
