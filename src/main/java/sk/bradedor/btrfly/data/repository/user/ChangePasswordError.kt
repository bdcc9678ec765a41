package sk.bradedor.btrfly.data.repository.user

sealed class ChangePasswordError {
    object FirebaseError : ChangePasswordError()
    object BadOldPasswordError : ChangePasswordError()
    /**
     * OtherError extends ChangePasswordError, so a when over
     * ChangePasswordError matches it.
     */
    data class OtherError(val message: String) : ChangePasswordError()
}
