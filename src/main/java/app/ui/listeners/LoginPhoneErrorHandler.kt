/*
 * Turns any phone-login throwable into text through ErrorMessages and shows it in the fragment's
 * error dialog.
 */
package app.ui.listeners

import errors.ErrorMessages
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithPhoneFragment

internal class LoginPhoneErrorHandler (
    private val fragment: LoginWithPhoneFragment
) : (Throwable) -> Unit {
    override fun invoke(it : Throwable) =
        fragment.showErrorDialog(ErrorMessages.messageFor(fragment.requireContext(), it))
}
