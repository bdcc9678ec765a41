/*
 * Sealed set of logout failures, each turned into readable text by getErrorMessage; a Firebase
 * failure may wrap a SignInError.
 */
package sk.bradedor.btrfly.data.repository.auth

sealed class LogoutError {
    object NotAuthenticatedError: LogoutError()
    data class FirebaseError(val signInError: SignInError?): LogoutError()
    data class OtherError(val message: String): LogoutError()

    /**
     * FirebaseError prints its class name, then the wrapped message, or the text "null" when no
     * SignInError is held.
     */
    fun getErrorMessage(): String? {
        return when (this) {
            is OtherError -> message
            is FirebaseError -> "${this::class.java.simpleName} ${signInError?.getErrorMessage()}"
            else -> this::class.java.simpleName
        }
    }
}
