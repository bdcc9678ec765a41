/*
 * Maps sign-in, e-mail, password and API errors to user-facing text. messageFor checks the error's
 * type in order and returns the first match's string, and both user-not-found errors share one
 * text.
 */
package errors

import android.content.Context
import app.network.auth.ApiError
import sk.bradedor.btrfly.data.repository.auth.EmailErrors
import sk.bradedor.btrfly.data.repository.auth.PasswordErrors
import sk.bradedor.btrfly.data.repository.auth.ResetPasswordErrors
import sk.bradedor.btrfly.data.repository.auth.SignInError
import sk.simpleoffice.btrfly.app.R

/**
 * The text the sign-in screens show for an e-mail, password or sign-in error.
 */
object ErrorMessages {

    @JvmStatic
    fun messageFor(context: Context, error: Throwable): String = when (error) {
        is EmailErrors.BadEmailFormatError -> context.getString(R.string.signin_with_email_bad_email_error)
        is PasswordErrors.FewCharactersPasswordError -> context.getString(R.string.signin_with_email_short_password_error)
        is PasswordErrors.InvalidPasswordError -> context.getString(R.string.signin_with_email_wrong_password_error)
        is SignInError.UserNotFoundError -> context.getString(R.string.signin_user_not_found_error)
        is SignInError.TooManyRequests -> context.getString(R.string.signin_too_many_requests_error)
        is SignInError.InvalidPhoneNumberFormat -> context.getString(R.string.signin_bad_phone_number_error)
        is SignInError.InvalidSmsCode -> context.getString(R.string.signin_wrong_sms_code_error)
        is SignInError.OtherError -> error.message ?: context.getString(R.string.generic_error)
        is ResetPasswordErrors.OtherError -> error.message ?: context.getString(R.string.generic_error)
        is ApiError.Reported -> context.getString(R.string.signin_reported_error)
        is ApiError.UserNotFound -> context.getString(R.string.signin_user_not_found_error)
        else -> context.getString(R.string.generic_error)
    }
}
