/*
 * Error type for user creation, with a printable message for each case.
 */
package sk.bradedor.btrfly.data.repository.user

sealed class CreateUserError {
    object NotAuthenticatedError : CreateUserError()
    data class OtherError(val message: String) : CreateUserError()

    /**
     * OtherError yields its own message; NotAuthenticatedError yields its class's simple name,
     * "NotAuthenticatedError".
     */
    val errorMessage: String
        get() = if (this is OtherError) {
            message
        } else {
            this::class.java.simpleName
        }
}
