/*
 * Sealed failure outcomes of a hobby lookup: unauthenticated, or a message.
 */
package sk.bradedor.btrfly.data.repository.hobby

sealed class GetHobbyError {
    object NotAuthenticatedError : GetHobbyError()
    data class OtherError(val message: String) : GetHobbyError()
}
