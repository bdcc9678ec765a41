/*
 * Sorts SMS verification errors by type. An invalid code is shown under the code field and null
 * clears that text. OtherError goes to handleError, and any other error opens the error dialog.
 */
package app.ui.listeners

import app.image.handleError
import errors.ErrorMessages
import sk.bradedor.btrfly.data.repository.auth.SignInError
import sk.bradedor.btrfly.ui.auth.fragments.PhoneNumberVerificationFragment

internal class PhoneVerificationSmsError (
    private val fragment: PhoneNumberVerificationFragment
) : (Throwable?) -> Unit {
    override fun invoke(v : Throwable?) {
        when(v){
            is SignInError.InvalidSmsCode -> fragment.binding.smsCodeErrorText.text =
                ErrorMessages.messageFor(fragment.requireContext(), v)
            null -> fragment.binding.smsCodeErrorText.text =""
            else -> {
                // Only non-null errors other than InvalidSmsCode reach this branch, so the code
                // field's error text keeps its previous value.
                if(v is SignInError.OtherError)
                    handleError(
                        fragment,
                        v
                    ) else fragment.showErrorDialog(
                    ErrorMessages.messageFor(fragment.requireContext(), v)
                )
            }
        }
    }
}
