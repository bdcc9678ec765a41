/*
 * Failure cases that extend Throwable, so a value can be thrown or passed along as an error.
 */
package sk.bradedor.btrfly.data.repository.user

sealed class GetUserError: Throwable() {
    data class DeletedError(override val message: String): GetUserError()
    data class OtherError(override val message: String): GetUserError()
    object NotAuthenticatedError: GetUserError()

    /**
     * Carried text for DeletedError and OtherError; NotAuthenticatedError yields its class name.
     */
    val errorMessage: String
        get() = when (this) {
            is OtherError -> message
            is DeletedError -> message
            else -> javaClass.simpleName
        }
}
