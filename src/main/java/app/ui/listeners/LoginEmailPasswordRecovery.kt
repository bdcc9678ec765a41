/*
 * Tells the user that password recovery succeeded, using a ConfirmDialog with an OK button and
 * NoOpAction as its action. The dialog is shown in the fragment's child fragment manager.
 */
package app.ui.listeners

import app.ui.clicks.ConfirmDialog
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithEmailFragment
import sk.simpleoffice.btrfly.app.R

internal class LoginEmailPasswordRecovery (
    private val fragment: LoginWithEmailFragment
) : (Unit) -> Unit {
    override fun invoke(v : Unit) {
        ConfirmDialog(
            fragment.getString(R.string.signin_with_email_successful_password_recovery),
            fragment.getString(R.string.ok_button),
            null,
            NoOpAction.instance,
            false
        ).show(fragment.childFragmentManager, "PhoneNumberVerificationTAG")
    }
}
