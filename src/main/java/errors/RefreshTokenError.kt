/*
 * Failure cases of a token refresh.
 */
package errors

/**
 * Why exchanging the stored bearer token for a new one failed.
 */
sealed class RefreshTokenError {
    object BadRequestError : RefreshTokenError()
    object NotAuthenticatedError : RefreshTokenError()
    /**
     * Carries the message text of a failure that has no case of its own.
     */
    data class OtherError(val message: String) : RefreshTokenError()
}
