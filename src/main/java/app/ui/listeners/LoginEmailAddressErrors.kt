/*
 * Shows the email-address error in the login screen's header text, with the text resolved through
 * ErrorMessages. A null error sets the header to an empty string.
 */
package app.ui.listeners

import errors.ErrorMessages
import sk.bradedor.btrfly.data.repository.auth.EmailErrors
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithEmailFragment

internal class LoginEmailAddressErrors (
    private val fragment: LoginWithEmailFragment
) : (EmailErrors?) -> Unit {
    override fun invoke(it : EmailErrors?) {
        if(it == null)
            fragment.binding.headerText.text = "" else
            fragment.binding.headerText.text = ErrorMessages.messageFor(fragment.requireContext(), it)
    }
}
