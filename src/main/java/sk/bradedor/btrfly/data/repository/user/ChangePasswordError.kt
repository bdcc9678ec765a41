package sk.bradedor.btrfly.data.repository.user

sealed class ChangePasswordError {
    object FirebaseError : ChangePasswordError()
    object BadOldPasswordError : ChangePasswordError()
    /**
     * OtherError extends GetFirebaseEmailError, not ChangePasswordError, so a when over
     * ChangePasswordError never matches it.
     */
    data class OtherError(val message: String) : GetFirebaseEmailError()
}
