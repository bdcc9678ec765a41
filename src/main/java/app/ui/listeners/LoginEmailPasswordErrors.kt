/*
 * Shows password errors below the login fields. A null error empties the error text. Otherwise
 * ErrorMessages fills the error text, and if no address error is shown, focus is moved away from
 * the focused password field and back.
 */
package app.ui.listeners

import errors.ErrorMessages
import sk.bradedor.btrfly.data.repository.auth.PasswordErrors
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithEmailFragment

internal class LoginEmailPasswordErrors (
    private val fragment: LoginWithEmailFragment
) : (PasswordErrors?) -> Unit {
    override fun invoke(it : PasswordErrors?) {
        if(it == null)
            fragment.binding.errorText.text = "" else {
            fragment.binding.errorText.text = ErrorMessages.messageFor(fragment.requireContext(), it)
            // LoginEmailAddressErrors empties headerText when there is no address error, so this
            // focus step runs only in that case.
            if(fragment.binding.headerText.text == "") {
                if(fragment.binding.oldPasswordField.isFocused){
                    // Focus goes to errorText and straight back, so the password field that had
                    // focus has it again. If neither field is focused, focus is not touched.
                    fragment.binding.errorText.requestFocus()
                    fragment.binding.oldPasswordField.requestFocus()
                } else if(fragment.binding.newPasswordField.isFocused) {
                    fragment.binding.errorText.requestFocus()
                    fragment.binding.newPasswordField.requestFocus()
                }
            }
        }
    }
}
