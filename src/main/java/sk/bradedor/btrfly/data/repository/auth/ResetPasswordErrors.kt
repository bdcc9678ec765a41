/*
 * Reset-password failure that is a Throwable carrying an optional message.
 */
package sk.bradedor.btrfly.data.repository.auth

sealed class ResetPasswordErrors: Throwable() {
    data class OtherError(override val message: String?): ResetPasswordErrors()
}
