/*
 * Sign-in failures as Throwables. getErrorMessage returns OtherError's own message, which may be
 * null, and the class simple name for every other case; LogoutError.FirebaseError reuses this
 * text.
 */
package sk.bradedor.btrfly.data.repository.auth

sealed class SignInError: Throwable() {
    object UserNotFoundError: SignInError()
    object FirebaseError : SignInError()
    object TooManyRequests : SignInError()
    object InvalidPhoneNumberFormat : SignInError()
    object InvalidSmsCode : SignInError()
    data class OtherError(override val message: String?): SignInError()


    fun getErrorMessage(): String? {
        return when (this) {
            is OtherError -> message
            else -> this::class.java.simpleName
        }
    }
}
