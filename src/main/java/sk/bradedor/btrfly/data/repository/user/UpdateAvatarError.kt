/*
 * Failure cases for this operation: an error carrying text, or a not-authenticated singleton.
 */
package sk.bradedor.btrfly.data.repository.user

sealed class UpdateAvatarError {
    data class OtherError(val message: String): UpdateAvatarError()
    object NotAuthenticatedError: UpdateAvatarError()

    /**
     * OtherError gives its own text; NotAuthenticatedError gives its class name.
     */
    val errorMessage: String
        get() = when (this) {
            is OtherError -> message
            else -> javaClass.simpleName
        }
}
